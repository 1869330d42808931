/*
 * Only passes its VideoDetailActivity to BackTitleListener's constructor; adds no behavior.
 */
package com.zenlanor.cyframeandroid;

/**
 * 视频列表标题栏：左键返回
 */
public class VideoDetailTitleListener extends BackTitleListener {

	public VideoDetailTitleListener(VideoDetailActivity activity) {
		super(activity);
	}
}
