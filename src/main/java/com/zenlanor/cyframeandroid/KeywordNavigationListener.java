package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 搜索页标题栏：左侧返回
 */
public class KeywordNavigationListener implements CYouTitle.MyTitleListener {

	private COCSearchActivity activity;

	public KeywordNavigationListener(COCSearchActivity activity) {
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
