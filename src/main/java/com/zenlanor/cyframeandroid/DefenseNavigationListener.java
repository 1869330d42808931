/*
 * Defense details title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 防御设施详情页标题栏：左键返回，右键不处理
 */
class DefenseNavigationListener extends BackTitleListener {

	DefenseNavigationListener(DefenseDetailsActivity activity) {
		super(activity);
	}
}
