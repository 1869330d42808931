/*
 * Binds a CommentInfo to a row with its content, time and author, keeping only the author text
 * before the first '<'.
 */
package com.zenlanor.lol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.lol.bean.CommentInfo;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

/**
 * 视频播放评论单元
 */
public class VideoPlayCommentListItemView extends BaseRelativeItemView {

	public VideoPlayCommentListItemView(Context context) {
		super(context);
	}
	
	public VideoPlayCommentListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPlayCommentListItemView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	private TextView contentView;
	private TextView timeView;
	private TextView authorView;
	@Override
	protected void inflateLayout() {
		View view = inflater.inflate(R.layout.video_play_comment_list_item, null);
		addView(view);
	}

	@Override
	protected void findViews() {
		contentView = (TextView) findViewById(R.id.tv_comment_content);
		timeView = (TextView) findViewById(R.id.tv_comment_time);
		authorView = (TextView) findViewById(R.id.tv_comment_author);
	}

	@Override
	public void setData(Object data) {
		CommentInfo mCommentInfo = (CommentInfo) data;
		// A null comment leaves the row unchanged. A non-null comment must have a non-null author,
		// since contains is called on it.
		if(mCommentInfo != null){
			setText(contentView, mCommentInfo.getContent());
			setText(timeView, mCommentInfo.getTime());
			String author = mCommentInfo.getAuthor();
			// Only text before the first '<' is kept. An author of "Ann<br>" becomes "Ann", and
			// one that starts with '<' becomes empty.
			if(author.contains("<")){
				author = author.substring(0,author.indexOf("<"));
			}
			setText(authorView, author);
		}
	}

}
