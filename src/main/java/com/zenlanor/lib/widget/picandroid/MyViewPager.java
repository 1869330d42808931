/*
 * ViewPager whose touch interception and touch handling silently swallow an
 * IllegalArgumentException from the superclass; it is used as the pager in the picture activities.
 */
package com.zenlanor.lib.widget.picandroid;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		try {
			flag = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
		} 
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;
		try {
			flag = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
		}
		// On the exception, false is returned, so the event counts as unconsumed.
		return flag;
	}

}
