/*
 * Home title bar: the left button does nothing, the right one opens the settings screen.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 首页标题栏：右侧按钮打开设置页
 */
public class MainNavigationListener implements CYouTitle.MyTitleListener {

	private MainActivity activity;

	public MainNavigationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
	}

	@Override
	public void setRightClick(View v) {
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}
}
