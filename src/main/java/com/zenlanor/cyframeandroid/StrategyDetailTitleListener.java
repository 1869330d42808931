package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * StrategyDetailActivity的标题栏：左键关闭页面，没有右键。
 */
public class StrategyDetailTitleListener implements CYouTitle.MyTitleListener {

	private final StrategyDetailActivity activity;

	public StrategyDetailTitleListener(StrategyDetailActivity activity) {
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
