/*
 * Hides the soft keyboard whenever the result list is touched, and returns false so the list still
 * receives the touch for scrolling and clicks.
 */
package com.zenlanor.cyframeandroid;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸结果列表时收起键盘
 */
public class ResultTouchListener implements View.OnTouchListener {

	private COCSearchActivity activity;

	public ResultTouchListener(COCSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		return false;
	}
}
