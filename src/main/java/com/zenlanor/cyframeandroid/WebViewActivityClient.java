/*
 * Keeps http and https navigation inside the same WebView, and shows the activity's progress bar
 * from the start of each page until it finishes.
 */
package com.zenlanor.cyframeandroid;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页浏览：页内的http(s)链接在本页打开，显示加载进度条
 */
public class WebViewActivityClient extends WebViewClient {

	private final WebViewActivity activity;

	public WebViewActivityClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl marks the URL as handled here; any other scheme returns
		// false and is left to the WebView's default handling.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
		activity.showProgressBar();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.closeProgressBar();
	}
}
