package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 资源设施页标题栏：左键返回，右键不处理
 */
class ResourceSetListener implements CYouTitle.MyTitleListener {

	private final ResourceSetActivity activity;

	ResourceSetListener(ResourceSetActivity activity) {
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
