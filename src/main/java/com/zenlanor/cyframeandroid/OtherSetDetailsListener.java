/*
 * Other-facility details title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 其他设施详情页标题栏：左键返回，右键不处理
 */
class OtherSetDetailsListener extends BackTitleListener {

	OtherSetDetailsListener(OtherSetDetailsActivity activity) {
		super(activity);
	}
}
