/*
 * Binds BackTitleListener to SupportSetDetailsActivity with no added behavior.
 */
package com.zenlanor.cyframeandroid;

/**
 * 支持设施详情页标题栏：左键返回，右键不处理
 */
class SupportSetDetailsTitleListener extends BackTitleListener {

	SupportSetDetailsTitleListener(SupportSetDetailsActivity activity) {
		super(activity);
	}
}
