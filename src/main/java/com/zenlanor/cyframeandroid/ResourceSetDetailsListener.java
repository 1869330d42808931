/*
 * Resource-facility details title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 资源设施详情页标题栏：左键返回，右键不处理
 */
class ResourceSetDetailsListener extends BackTitleListener {

	ResourceSetDetailsListener(ResourceSetDetailsActivity activity) {
		super(activity);
	}
}
