/*
 * Reports loading progress from the player in the activity's loading view and hides it once
 * loading reaches 100.
 */
package com.zenlanor.cyframeandroid;

import android.media.MediaPlayer;
import android.view.View;

import com.telnovel.game.media.CYouPlayer;
import com.zenlanor.strategy.cf.R;

/**
 * 加载中显示百分比，加载完成后隐藏提示
 */
public class LoadingListener implements CYouPlayer.OnLoadingPerListener {
	private final CYVideoViewActivity activity;

	public LoadingListener(CYVideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingPer(MediaPlayer mp, int percent) {
		// e.g. 42 shows the video_loading text followed by "42%"; 100 or more hides the view.
		if (percent < 100) {
			activity.loadingView.setText(activity.getString(R.string.video_loading) + percent + "%");
			activity.loadingView.setVisibility(View.VISIBLE);
		} else {
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
