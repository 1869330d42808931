/*
 * Completion callback that always returns false and does nothing else; the constructor ignores its
 * activity argument.
 */
package com.zenlanor.lol;

import com.telnovel.game.media.MyLiveVideoView;

/**
 * 直播结束：不另作处理，由播放器显示结束提示
 */
public class PlayStatusListener implements MyLiveVideoView.OnPlayStatusChangedListener {
	public PlayStatusListener(LivePlayActivity activity) {
	}

	@Override
	public boolean onCompletion() {
		return false;
	}
}
