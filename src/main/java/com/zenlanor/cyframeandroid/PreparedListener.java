/*
 * When the video is ready, hides the loading view, restores the saved position and resumes
 * playback if it was playing before the pause.
 */
package com.zenlanor.cyframeandroid;

import android.media.MediaPlayer;
import android.view.View;

/**
 * 视频准备好：隐藏加载提示，回到暂停前的位置，暂停前在播放则开始播放
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final CYVideoViewActivity activity;

	public PreparedListener(CYVideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.loadingView.setVisibility(View.GONE);
		// A saved position of 0 means start from the beginning, so no seek is made.
		if (activity.savedPosition > 0) {
			activity.videoView.seekTo(activity.savedPosition);
		}
		if (activity.playingWhenPaused) {
			activity.videoView.start();
		}
		// Set after preparation so later resumes know a seek is possible.
		activity.seekOnResume = true;
	}
}
