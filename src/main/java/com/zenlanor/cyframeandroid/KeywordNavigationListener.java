/*
 * Search title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 搜索页标题栏：左侧返回
 */
public class KeywordNavigationListener extends BackTitleListener {

	public KeywordNavigationListener(COCSearchActivity activity) {
		super(activity);
	}
}
