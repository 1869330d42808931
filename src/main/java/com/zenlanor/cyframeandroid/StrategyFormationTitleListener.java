/*
 * Binds BackTitleListener to StrategyFormationActivity and adds no behavior of its own.
 */
package com.zenlanor.cyframeandroid;

/**
 * StrategyFormationActivity的标题栏：左键关闭页面，没有右键。
 */
public class StrategyFormationTitleListener extends BackTitleListener {

	public StrategyFormationTitleListener(StrategyFormationActivity activity) {
		super(activity);
	}
}
