/*
 * A WebView with JavaScript, DOM storage, wide viewport and overview mode turned on, wrapped at
 * construction in its own full-size FrameLayout. Callers add getLayout() to their hierarchy
 * instead of the WebView, and use canNavigateBack and navigateBack to step back through its
 * history.
 */
package com.zenlanor.cyframeandroid.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页浏览控件：开启JavaScript和本地存储的WebView，放在getLayout()返回的布局中
 */
public class CYouHTML5WebView extends WebView {

	private final FrameLayout layout;

	@SuppressLint("SetJavaScriptEnabled")
	public CYouHTML5WebView(Activity activity) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
		layout = new FrameLayout(activity);
		// The WebView already has this parent, so adding it directly to another ViewGroup throws;
		// add the layout instead.
		layout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 放着本控件的布局 */
	public FrameLayout getLayout() {
		return layout;
	}

	public boolean canNavigateBack() {
		return canGoBack();
	}

	public void navigateBack() {
		goBack();
	}
}
