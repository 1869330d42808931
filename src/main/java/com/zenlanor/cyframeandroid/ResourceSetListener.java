/*
 * Resource-facility title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 资源设施页标题栏：左键返回，右键不处理
 */
class ResourceSetListener extends BackTitleListener {

	ResourceSetListener(ResourceSetActivity activity) {
		super(activity);
	}
}
