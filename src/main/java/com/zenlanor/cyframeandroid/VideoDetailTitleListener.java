package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 视频列表标题栏：左键返回
 */
public class VideoDetailTitleListener implements CYouTitle.MyTitleListener {

	private final VideoDetailActivity activity;

	public VideoDetailTitleListener(VideoDetailActivity activity) {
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
