/*
 * News-detail title bar that inherits the back behaviour unchanged.
 */
package com.zenlanor.cyframeandroid;

/**
 * 资讯详情标题栏：左键返回
 */
public class NewsDetailListener extends BackTitleListener {

	public NewsDetailListener(NewsDetailActivity activity) {
		super(activity);
	}
}
