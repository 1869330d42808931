/*
 * Passes each page title reported by the WebView to the activity's title bar.
 */
package com.zenlanor.cyframeandroid;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 本地HTML页面的WebChromeClient：页面标题显示在标题栏上。
 */
public class LocalWebChromeClient extends WebChromeClient {

	private final LocalWebViewActivity activity;

	public LocalWebChromeClient(LocalWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// The base implementation runs first, then the activity updates its title.
		super.onReceivedTitle(view, title);
		activity.updateCYouTitle(title);
	}
}
