package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 资讯详情标题栏：左键返回
 */
public class NewsDetailListener implements CYouTitle.MyTitleListener {

	private final NewsDetailActivity activity;

	public NewsDetailListener(NewsDetailActivity activity) {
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
