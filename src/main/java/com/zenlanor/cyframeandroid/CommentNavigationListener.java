/*
 * Comment-writing title bar: left closes the page, right submits the comment unless a submission
 * is already running.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;

/**
 * 写评论标题栏：左键返回，右键发送（上次发送后600毫秒内不再发送）
 */
public class CommentNavigationListener extends BackTitleListener {

	private final CommentActivity activity;

	public CommentNavigationListener(CommentActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void setRightClick(View v) {
		// The activity's submitting flag stops repeated taps from sending twice.
		if (!activity.submitting) {
			activity.submitComment();
		}
	}
}
