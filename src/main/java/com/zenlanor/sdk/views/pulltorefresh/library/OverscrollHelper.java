/*
 * Turns an over-scroll step on a PullToRefreshBase into a header scroll, or into a smooth return
 * to 0. The shorter overScrollBy overloads fill in scroll range 0, fuzzy threshold 0 and scale
 * 1.0, then hand off to the full version. That version reads the view's enabled flag, mode and
 * current scrollY before acting.
 */
package com.zenlanor.sdk.views.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

import com.zenlanor.sdk.views.pulltorefresh.library.PullToRefreshBase.Mode;

@TargetApi(9)
final class OverscrollHelper {

	/**
	 * 默认滚动缩放系数
	 */
	static final float DEFAULT_OVERSCROLL_SCALE = 1.0f;
	static final String LOG_TAG = "OverscrollHelper";

	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, 0, isTouchEvent);
	}

	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX,
			int scrollRange, boolean isTouchEvent) {
		overScrollBy(view, deltaX, scrollX, scrollRange, 0, DEFAULT_OVERSCROLL_SCALE, isTouchEvent);
	}

	static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
		final int deltaValue, currentScrollValue, scrollValue;
		//刷新视图可用
		if (view.isPullToRefreshOverScrollEnabled()) {
			//获取滚动方式
			final Mode mode = view.getMode();
			//判断的是否支持下拉刷新，不为不能下拉并且不为正在触摸中并且deltaX不为0
			if (Mode.DISABLED != mode && !isTouchEvent && deltaX != 0) {
				//拖动的距离+滚动的距离
				deltaValue = deltaX + scrollX;
				// deltaValue is the position after the step. It acts only when over-scroll is
				// enabled, the mode isn't DISABLED, the event is not a touch and deltaX is
				// non-zero. Below minus the threshold it pulls down: deltaX -30, scrollX 10 and
				// threshold 0 give -20, and with scrollY 0 the header scroll is -20.
				if (deltaValue < (0 - fuzzyThreshold)) {
					//超出顶部阈值
					// Check the mode supports the overscroll direction, and
					// then move scroll
					if (mode.canPullDown()) {
						//可以下拉
						// (当前显示位置+拖动的距离)*缩放系数
						currentScrollValue = view.getScrollY();
						scrollValue = (int) (scaleFactor * (currentScrollValue + deltaValue));
						//设置头部滚动的值
						view.setHeaderScroll(scrollValue);
					}
				} else if (deltaValue > (scrollRange + fuzzyThreshold)) {
					//超出底部阈值
					if (mode.canPullUp()) {
						//上拉
						//当前Y轴距离＋滚动的距离-总高度
						currentScrollValue = view.getScrollY();
						// Past the far edge, only the part beyond scrollRange counts: range 100,
						// deltaValue 130 and scrollY 0 give 30.
						scrollValue = (int) (scaleFactor * (currentScrollValue + deltaValue - scrollRange));
						view.setHeaderScroll(scrollValue);
					}
				} else if (Math.abs(deltaValue) <= fuzzyThreshold || Math.abs(deltaValue - scrollRange) <= fuzzyThreshold) {
					//在阈值范围内
					// Smooth scroll back to 0
					view.smoothScrollToLonger(0);
				}
			}
		}
	}

	/**
	 * Over-scroll counts as on for every mode except OVER_SCROLL_NEVER.
	 */
	static boolean isAndroidOverScrollEnabled(View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

}
