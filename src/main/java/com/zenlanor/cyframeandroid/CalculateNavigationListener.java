package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 计算器页标题栏：左键返回，右键不处理
 */
class CalculateNavigationListener implements CYouTitle.MyTitleListener {

	private final CalculateActivity activity;

	CalculateNavigationListener(CalculateActivity activity) {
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
