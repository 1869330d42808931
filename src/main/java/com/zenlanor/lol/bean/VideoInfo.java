/*
 * Read-only video record whose private fields are exposed through getters, with no setter or
 * constructor. Unlike LiveInfo it is not Serializable, so it can't go into an Intent extra as a
 * whole.
 */
package com.zenlanor.lol.bean;

/**
 * 视频：名称、简介、图片、播放次数、上传时间与时长（毫秒）、播放地址
 */
public class VideoInfo {
	private String name;
	private String content;
	private String photoUrl;
	private int playCount;
	private long uploadTime;
	private long duration;
	private String url;

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public int getPlayCount() {
		return playCount;
	}

	public long getUploadTime() {
		return uploadTime;
	}

	public long getDuration() {
		return duration;
	}

	public String getUrl() {
		return url;
	}
}
