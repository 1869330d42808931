/*
 * Retries loading a strategy article after a failure. It hides the error view first so it is not
 * left covering the page, then calls initData to request the article again.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;

/**
 * 攻略详情加载失败页：点击后隐藏失败页并重新请求文章。
 */
public class StrategyDetailErrorClickListener implements View.OnClickListener {

	private final StrategyDetailActivity activity;

	public StrategyDetailErrorClickListener(StrategyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorView.setVisibility(View.GONE);
		activity.initData();
	}
}
