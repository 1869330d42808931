/*
 * Wraps ViewPager touch interception so that an IllegalArgumentException from the superclass is
 * printed instead of propagated.
 */
package com.zenlanor.lib.widget.imageeffect;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}
	
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		try {
			flag = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// After a caught exception, flag is still false, so the event is not intercepted.
		return flag;
	}
	
}
