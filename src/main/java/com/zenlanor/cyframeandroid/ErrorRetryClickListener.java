/*
 * Retry tap on the news-detail error view: hides the tapped view and requests the detail again.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;

/**
 * 资讯详情加载失败页：点击后隐藏并重新请求详情
 */
public class ErrorRetryClickListener implements View.OnClickListener {

	private final NewsDetailActivity activity;

	public ErrorRetryClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
		activity.initData();
	}
}
