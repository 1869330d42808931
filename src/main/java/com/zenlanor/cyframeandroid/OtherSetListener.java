/*
 * Other-facility title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 其他设施页标题栏：左键返回，右键不处理
 */
class OtherSetListener extends BackTitleListener {

	OtherSetListener(OtherSetActivity activity) {
		super(activity);
	}
}
