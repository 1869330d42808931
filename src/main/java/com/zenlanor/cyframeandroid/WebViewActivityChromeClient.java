/*
 * Shows the loaded page's own title in the title bar, but only when WebViewActivity was opened
 * without a "title" extra, so a supplied title is never replaced.
 */
package com.zenlanor.cyframeandroid;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页浏览：没有传入标题时，标题栏显示网页的标题
 */
public class WebViewActivityChromeClient extends WebChromeClient {

	private final WebViewActivity activity;

	public WebViewActivityChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (activity.getIntent().getStringExtra("title") == null) {
			activity.updateCYouTitle(title);
		}
	}
}
