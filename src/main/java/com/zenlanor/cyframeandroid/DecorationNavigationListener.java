package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 装饰品页标题栏：左键返回，右键不处理
 */
class DecorationNavigationListener implements CYouTitle.MyTitleListener {

	private final DecorationActivity activity;

	DecorationNavigationListener(DecorationActivity activity) {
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
