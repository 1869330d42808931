package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * StrategyFormationActivity的标题栏：左键关闭页面，没有右键。
 */
public class StrategyFormationTitleListener implements CYouTitle.MyTitleListener {

	private final StrategyFormationActivity activity;

	public StrategyFormationTitleListener(StrategyFormationActivity activity) {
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
