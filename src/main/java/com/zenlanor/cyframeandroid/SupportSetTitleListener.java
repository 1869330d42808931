/*
 * Binds BackTitleListener to SupportSetActivity with no added behavior.
 */
package com.zenlanor.cyframeandroid;

/**
 * 支持设施页标题栏：左键返回，右键不处理
 */
class SupportSetTitleListener extends BackTitleListener {

	SupportSetTitleListener(SupportSetActivity activity) {
		super(activity);
	}
}
