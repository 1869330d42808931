/*
 * Base title-bar handler that finishes the given activity on the left button and ignores the right
 * one; subclasses override setRightClick.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 标题栏：左键关闭页面，右键不处理。各页面的标题栏监听继承它。
 */
public class BackTitleListener implements CYouTitle.MyTitleListener {

	private final Activity activity;

	public BackTitleListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
	}
}
