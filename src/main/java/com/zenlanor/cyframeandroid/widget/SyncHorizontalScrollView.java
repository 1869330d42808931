/*
 * A HorizontalScrollView that shows a left arrow when scrolled away from the start and a right
 * arrow while content runs past the right edge. setSomeParam supplies the content view, the arrows
 * and the screen width; the check then reruns after every layout and scroll change. Scroll changes
 * are also passed with the new x to an optional OnScrollListener. Until setSomeParam is called,
 * the check does nothing.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 横向滚动的导航条：按滚动位置显示或隐藏左右两侧的箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View mView;
	private ImageView leftImage;
	private ImageView rightImage;
	private int windowWidth = 0;
	private OnScrollListener onScrollListener;

	/** 横向滚动位置变化的监听 */
	public interface OnScrollListener {
		void onScroll(SyncHorizontalScrollView view, int x);
	}

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** view：滚动的内容，leftImage/rightImage：两侧箭头 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity context) {
		this.mView = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		windowWidth = context.getResources().getDisplayMetrics().widthPixels;
		showAndHideArrow();
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/** 在最左边时隐藏左箭头，在最右边时隐藏右箭头 */
	public void showAndHideArrow() {
		if (mView == null) {
			return;
		}
		int contentWidth = mView.getMeasuredWidth();
		// Before the first layout the view's width is 0, so the screen width stands in.
		int width = getWidth() > 0 ? getWidth() : windowWidth;
		setArrow(leftImage, getScrollX() > 0);
		// Shown while hidden content remains; e.g. content 800, width 480 and scrollX 320 give 800
		// > 800, false, so the arrow hides at the end.
		setArrow(rightImage, contentWidth > width + getScrollX());
	}

	private void setArrow(ImageView arrow, boolean visible) {
		if (arrow != null) {
			// GONE frees the arrow's space; either arrow may be null and is then skipped.
			arrow.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
		if (onScrollListener != null) {
			onScrollListener.onScroll(this, l);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showAndHideArrow();
	}
}
