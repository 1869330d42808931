/*
 * Local page title bar: left closes, right reloads the content through the activity's initData.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;

/**
 * 本地HTML页面的标题栏：左键关闭页面，右键重新载入页面内容。
 */
public class ContentLoader extends BackTitleListener {

	private final LocalWebViewActivity activity;

	public ContentLoader(LocalWebViewActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void setRightClick(View v) {
		activity.initData();
	}
}
