/*
 * Passes the video live activity to BackTitleListener and adds no behaviour of its own.
 */
package com.zenlanor.lol;

import com.zenlanor.cyframeandroid.BackTitleListener;

/**
 * 视频直播页标题栏：左键返回
 */
public class VideoLiveTitleHelper extends BackTitleListener {

	public VideoLiveTitleHelper(VideoLiveMainActivity activity) {
		super(activity);
	}
}
