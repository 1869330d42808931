/*
 * Only passes its VideoActivity to BackTitleListener's constructor; adds no behavior.
 */
package com.zenlanor.cyframeandroid;

/**
 * 视频主页标题栏：左键返回
 */
public class VideoTitleListener extends BackTitleListener {

	public VideoTitleListener(VideoActivity activity) {
		super(activity);
	}
}
