package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 写评论标题栏：左键返回，右键发送（上次发送后600毫秒内不再发送）
 */
public class CommentNavigationListener implements CYouTitle.MyTitleListener {

	private final CommentActivity activity;

	public CommentNavigationListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
		if (!activity.submitting) {
			activity.submitComment();
		}
	}
}
