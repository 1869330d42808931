/*
 * Builds a horizontal strip of equal-width text tabs from a ViewPager's adapter and keeps them in
 * step with the pager. setViewPager creates one tab per page and installs an internal listener on
 * the pager. On every scroll that listener updates selectedPosition and selectionOffset, and it
 * forwards each event to the listener given through setOnPageChangeListener. dispatchDraw paints
 * dividers and an indicator bar from those two fields, and updateTabColors recolours tab text
 * whenever the selection or the colours change. setViewPager must be called after the pager has
 * its adapter.
 */
package com.zenlanor.cyframeandroid.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：每页一个等宽标签（页标题），点击切换页面；选中页的标题用选中色，
 * 其下画指示条（随滑动移动），标签之间画分隔线。
 */
public class SlidingTabLayout extends LinearLayout {

	/**
	 * Null until setViewPager; tab clicks move this pager.
	 */
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int[] indicatorColors = { 0xFF33B5E5 };
	private int[] dividerColors = { 0x20000000 };
	private int selectedColor = Color.BLACK;
	private int unSelectedColor = Color.GRAY;
	/**
	 * Index of the page at or left of the current scroll position; together with selectionOffset
	 * it places the indicator.
	 */
	private int selectedPosition;
	/**
	 * Fraction from 0 to 1 scrolled from selectedPosition toward the next page; reset to 0 when a
	 * page is selected.
	 */
	private float selectionOffset;
	private final Paint paint = new Paint();
	private final float density;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Clears the no-drawing flag a LinearLayout has by default, so the view takes part in its
		// own drawing pass.
		setWillNotDraw(false);
		// Pixels per dp; scales the tab padding, the divider width and the indicator height.
		density = getResources().getDisplayMetrics().density;
	}

	/** 指示条颜色，第i个标签用colors[i % colors.length] */
	public void setSelectedIndicatorColors(int... colors) {
		indicatorColors = colors;
		invalidate();
	}

	/** 分隔线颜色，用法同指示条 */
	public void setDividerColors(int... colors) {
		dividerColors = colors;
		invalidate();
	}

	/** 选中标签的文字颜色 */
	public void setSelectedColor(int color) {
		selectedColor = color;
		updateTabColors();
	}

	/** 未选中标签的文字颜色 */
	public void setUnSelectedColor(int color) {
		unSelectedColor = color;
		updateTabColors();
	}

	/** 标签栏占用了ViewPager的页面监听，页面事件由此转给调用者 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/** 按pager的适配器建立标签（适配器须已设置） */
	public void setViewPager(ViewPager pager) {
		// Old tabs are dropped, so calling again rebuilds from scratch; a null pager leaves the
		// strip empty.
		removeAllViews();
		viewPager = pager;
		if (pager == null) {
			return;
		}
		// Replaces any listener already on the pager, which is why outside code must register
		// through setOnPageChangeListener here.
		pager.setOnPageChangeListener(new InternalPageChangeListener());
		PagerAdapter adapter = pager.getAdapter();
		// 12dp of padding, e.g. 24px at density 2.
		int padding = (int) (12 * density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setText(adapter.getPageTitle(i));
			// Copied into a final local so each click handler keeps its own page index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every tab an equal share of the strip.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Matches the highlight to the pager's current page, which need not be 0.
		selectedPosition = pager.getCurrentItem();
		selectionOffset = 0f;
		updateTabColors();
	}

	private void updateTabColors() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == selectedPosition ? selectedColor : unSelectedColor);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();
		// 分隔线：相邻标签之间，高度的一半
		paint.setStrokeWidth(Math.max(1f, density));
		for (int i = 0; i < count - 1; i++) {
			View child = getChildAt(i);
			paint.setColor(dividerColors[i % dividerColors.length]);
			// Drawn at the right edge of every tab except the last, from a quarter to three
			// quarters of the height; e.g. height 48 gives a line from 12 to 36.
			canvas.drawLine(child.getRight(), height / 4, child.getRight(), height * 3 / 4, paint);
		}
		// 指示条：选中标签下方，滑动时移向下一个标签
		View selected = getChildAt(Math.min(selectedPosition, count - 1));
		float left = selected.getLeft();
		float right = selected.getRight();
		// Interpolates both edges toward the next tab: with left 0 and right 100, a next tab at
		// 100 and 200, and offset 0.25, the bar spans 25 to 125.
		if (selectionOffset > 0f && selectedPosition < count - 1) {
			View next = getChildAt(selectedPosition + 1);
			left += selectionOffset * (next.getLeft() - left);
			right += selectionOffset * (next.getRight() - right);
		}
		// Colour follows selectedPosition, so during a scroll it stays the colour of the left tab
		// until the position changes.
		paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
		// The bar is 3dp tall along the bottom edge.
		canvas.drawRect(left, height - 3 * density, right, height, paint);
	}

	private class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Scrolling only redraws; text colours change only in onPageSelected.
			selectedPosition = position;
			selectionOffset = positionOffset;
			invalidate();
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
			selectionOffset = 0f;
			updateTabColors();
			invalidate();
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}
}
