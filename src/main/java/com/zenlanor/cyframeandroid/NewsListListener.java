package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 资讯列表标题栏：左键返回
 */
public class NewsListListener implements CYouTitle.MyTitleListener {

	private final NewsListActivity activity;

	public NewsListListener(NewsListActivity activity) {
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
