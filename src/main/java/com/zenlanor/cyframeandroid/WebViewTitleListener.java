/*
 * Binds BackTitleListener to WebViewActivity with no added behavior.
 */
package com.zenlanor.cyframeandroid;

/**
 * 网页浏览标题栏：左键返回
 */
public class WebViewTitleListener extends BackTitleListener {

	public WebViewTitleListener(WebViewActivity activity) {
		super(activity);
	}
}
