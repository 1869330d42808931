package com.zenlanor.cyframeandroid;

import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouTitle;

/**
 * 网页浏览标题栏：左键返回
 */
public class WebViewTitleListener implements CYouTitle.MyTitleListener {

	private final WebViewActivity activity;

	public WebViewTitleListener(WebViewActivity activity) {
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
