package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 本地HTML页面的标题栏：左键关闭页面，右键重新载入页面内容。
 */
public class ContentLoader implements CYouTitle.MyTitleListener {

	private final LocalWebViewActivity activity;

	public ContentLoader(LocalWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setLeftClick(View v) {
		activity.finish();
	}

	@Override
	public void setRightClick(View v) {
		activity.initData();
	}
}
