/*
 * Starts a video that was held back while the screen was locked, once the device is unlocked. It
 * acts only if playback has not started yet and the activity's window is showing, so a page left
 * in the background stays idle.
 */
package com.zenlanor.cyframeandroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenlanor.strategy.cf.R;

/**
 * 解锁屏幕后加载锁屏时没有加载的视频（页面在后台时不加载）
 */
public class UserPresentReceiver extends BroadcastReceiver {
	private final CYVideoViewActivity activity;

	public UserPresentReceiver(CYVideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.wasStarted && activity.getWindow().getDecorView().isShown()) {
			activity.loadingView.setText(activity.getString(R.string.video_loading));
			activity.loadingView.setVisibility(View.VISIBLE);
			// The flag is set before setVideoPath, so later unlock broadcasts skip this block and
			// the video is not loaded twice.
			activity.wasStarted = true;
			activity.videoView.setVideoPath(activity.videoUrl);
		}
	}
}
