package com.zenlanor.lol;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 视频直播页标题栏：左键返回
 */
public class VideoLiveTitleHelper implements CYouTitle.MyTitleListener {
	private final VideoLiveMainActivity activity;

	public VideoLiveTitleHelper(VideoLiveMainActivity activity) {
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
