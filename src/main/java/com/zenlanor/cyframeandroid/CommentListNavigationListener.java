/*
 * Comment-list title bar whose left button returns the comment result and closes the page.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 评论列表标题栏：左键像返回键一样带着评论结果返回
 */
public class CommentListNavigationListener implements CYouTitle.MyTitleListener {

	private final CommentListActivity activity;

	public CommentListNavigationListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		// The result is set before finish so the calling screen receives it.
		activity.finishWithResult();
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
	}
}
