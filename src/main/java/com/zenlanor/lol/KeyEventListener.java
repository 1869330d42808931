/*
 * Player key callback that finishes the live activity on the back icon and returns true to report
 * the event handled.
 */
package com.zenlanor.lol;

import com.telnovel.game.media.MyLiveVideoView;

/**
 * 播放器标题栏的返回键：关闭直播页
 */
public class KeyEventListener implements MyLiveVideoView.OnKeyEventListener {
	private final LivePlayActivity activity;

	public KeyEventListener(LivePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onBackIconPressed() {
		activity.finish();
		return true;
	}
}
