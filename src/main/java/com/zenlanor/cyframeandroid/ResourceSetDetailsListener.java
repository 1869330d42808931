package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 资源设施详情页标题栏：左键返回，右键不处理
 */
class ResourceSetDetailsListener implements CYouTitle.MyTitleListener {

	private final ResourceSetDetailsActivity activity;

	ResourceSetDetailsListener(ResourceSetDetailsActivity activity) {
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
