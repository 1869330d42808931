/*
 * Decoration title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 装饰品页标题栏：左键返回，右键不处理
 */
class DecorationNavigationListener extends BackTitleListener {

	DecorationNavigationListener(DecorationActivity activity) {
		super(activity);
	}
}
