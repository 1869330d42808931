/*
 * Binds a VideoInfo to a list row, filling its picture, text, upload date and a formatted
 * duration. findViews looks up children that inflateLayout added, so inflateLayout has to run
 * first. findViews also reads the two format strings and builds the reusable Formatter that
 * formatTime writes into.
 */
package com.zenlanor.lol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.DateUtil;
import com.zenlanor.lol.bean.VideoInfo;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 英雄视频列表单元
 */
public class HeroVideoListItemView extends BaseRelativeItemView {

	private ImageView photoView;
	private TextView contentView;
	private TextView updateTimeView;
	private TextView durationView;

	private String uploadTimeFormat;
	private String uploadDurationFormat;
	
	/**
	 * Shared buffer behind formatter. Each formatTime call empties it first, so one builder serves
	 * every bind of this row.
	 */
	private StringBuilder formatBuilder;
	private Formatter formatter;

	public HeroVideoListItemView(Context context) {
		super(context);
	}

	public HeroVideoListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeroVideoListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void inflateLayout() {
		View view = inflater.inflate(R.layout.list_item_hero_video_list, null);
		addView(view);
	}

	@Override
	protected void findViews() {
		photoView = (ImageView) findViewById(R.id.list_item_hero_video_list_photo);
		contentView = (TextView) findViewById(R.id.list_item_hero_video_list_content);
		updateTimeView = (TextView) findViewById(R.id.list_item_hero_video_list_update_time);
		durationView = (TextView) findViewById(R.id.list_item_hero_video_list_duration);

		uploadTimeFormat = context.getResources().getString(R.string.hero_video_list_upload_time);
		uploadDurationFormat = context.getResources().getString(R.string.hero_video_list_upload_duration);
		
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	@Override
	public void setData(Object data) {
		VideoInfo item = (VideoInfo) data;
		loadImage(photoView, item.getPhotoUrl());
		setText(contentView, item.getContent());
		// The upload time goes through DateUtil with the pattern yyyy-MM-dd, and that text fills
		// the placeholder in the upload time string resource.
		setText(updateTimeView, String.format(uploadTimeFormat, DateUtil.format(item.getUploadTime(), "yyyy-MM-dd")));
		setText(durationView, String.format(uploadDurationFormat, formatTime(item.getDuration())));	
	}
	
	/**
	 * 根据时间转换文本.如果此时间大于一小时，则格式为hh:mm:ss,否则为mm:ss
	 * 
	 * @param duration
	 *            物理时间（单位为毫秒）
	 * @return 00:00或00:00:00
	 */
	private String formatTime(long duration) {
		// Milliseconds are cut to whole seconds and then split. For 3,725,000 ms, totalSeconds is
		// 3725, giving hours 1, minutes 2 and seconds 5, so the output is 1:02:05. For 125,000 ms
		// the output is 02:05.
		int totalSeconds = (int) (duration / 1000);

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// The Formatter appends to formatBuilder, so without this reset each result would also
		// carry the text of earlier calls.
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
	}
	
}
