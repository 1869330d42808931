package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 支持设施页标题栏：左键返回，右键不处理
 */
class SupportSetTitleListener implements CYouTitle.MyTitleListener {

	private final SupportSetActivity activity;

	SupportSetTitleListener(SupportSetActivity activity) {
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
