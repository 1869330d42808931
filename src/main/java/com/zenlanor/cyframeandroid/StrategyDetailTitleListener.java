/*
 * Binds BackTitleListener to StrategyDetailActivity and adds no behavior of its own.
 */
package com.zenlanor.cyframeandroid;

/**
 * StrategyDetailActivity的标题栏：左键关闭页面，没有右键。
 */
public class StrategyDetailTitleListener extends BackTitleListener {

	public StrategyDetailTitleListener(StrategyDetailActivity activity) {
		super(activity);
	}
}
