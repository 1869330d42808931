/*
 * Opens COCSearchActivity from the main page's search bar, leaving MainActivity on the back stack
 * beneath it.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;

/**
 * 首页搜索栏：打开搜索页
 */
public class SearchClickListener implements View.OnClickListener {

	private MainActivity activity;

	public SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, COCSearchActivity.class));
	}
}
