package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 其他设施页标题栏：左键返回，右键不处理
 */
class OtherSetListener implements CYouTitle.MyTitleListener {

	private final OtherSetActivity activity;

	OtherSetListener(OtherSetActivity activity) {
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
