/*
 * Comment record that travels between components as a Parcelable: it is written as three strings
 * and rebuilt by CREATOR.
 */
package com.zenlanor.lol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条评论：内容、时间、作者
 */
public class CommentInfo implements Parcelable {

	private String content;
	private String time;
	private String author;

	public CommentInfo(String content, String time, String author) {
		this.content = content;
		this.time = time;
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getAuthor() {
		return author;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in createFromParcel: content, then time, then
		// author.
		dest.writeString(content);
		dest.writeString(time);
		dest.writeString(author);
	}

	public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
		@Override
		public CommentInfo createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the three reads follow the write order.
			return new CommentInfo(in.readString(), in.readString(), in.readString());
		}

		@Override
		public CommentInfo[] newArray(int size) {
			return new CommentInfo[size];
		}
	};
}
