/*
 * Calculator title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 计算器页标题栏：左键返回，右键不处理
 */
class CalculateNavigationListener extends BackTitleListener {

	CalculateNavigationListener(CalculateActivity activity) {
		super(activity);
	}
}
