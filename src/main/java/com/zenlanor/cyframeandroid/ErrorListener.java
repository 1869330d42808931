/*
 * On a playback error, shows the wrong-video message in the activity's loading view and reports
 * the error as handled.
 */
package com.zenlanor.cyframeandroid;

import android.media.MediaPlayer;
import android.view.View;

import com.zenlanor.strategy.cf.R;

/**
 * 视频无法播放：在加载提示处显示错误信息
 */
public class ErrorListener implements MediaPlayer.OnErrorListener {
	private final CYVideoViewActivity activity;

	public ErrorListener(CYVideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.loadingView.setText(R.string.video_player_error_video_wrong);
		activity.loadingView.setVisibility(View.VISIBLE);
		// Returning true marks the error as handled, so MediaPlayer does not follow it with a
		// completion callback.
		return true;
	}
}
