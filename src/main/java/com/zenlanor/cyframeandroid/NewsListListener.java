/*
 * News-list title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 资讯列表标题栏：左键返回
 */
public class NewsListListener extends BackTitleListener {

	public NewsListListener(NewsListActivity activity) {
		super(activity);
	}
}
