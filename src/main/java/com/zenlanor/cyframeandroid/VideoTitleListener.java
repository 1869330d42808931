package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 视频主页标题栏：左键返回
 */
public class VideoTitleListener implements CYouTitle.MyTitleListener {

	private final VideoActivity activity;

	public VideoTitleListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
	}
}
