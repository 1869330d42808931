/*
 * Splits each table row into fixed leading columns and a horizontally scrolling remainder. Every
 * row's scroller, including the one in the sticky column-title header, is kept at the same offset.
 * Rows are first built by the parent class and then rearranged, and each new scroller is
 * registered for syncing.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.SyncHorizontalScrollView;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;

/**
 * 列较多的分等级数据表：前fixedColumns列固定，其余列在每行的横向滚动条中，所有行和列标题一起横向滚动
 */
public class ArmDetailAdapter2 extends ArmDetailAdapter implements SyncHorizontalScrollView.OnScrollListener {

	private final int fixedColumns;
	private final StickyListHeadersListView listView;
	private final List<SyncHorizontalScrollView> scrollViews = new ArrayList<SyncHorizontalScrollView>();
	/**
	 * Last horizontal offset seen; rows created later start at it.
	 */
	private int scrollX = 0;

	public ArmDetailAdapter2(Activity activity, Map<String, Object> data, int fixedColumns,
			StickyListHeadersListView listView) {
		super(activity, data);
		this.fixedColumns = fixedColumns;
		this.listView = listView;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View newRow(boolean title) {
		// Builds the parent row only to get its cells, which are detached from it and re-added
		// with a fixed 80 dp width. Cells with an index below fixedColumns go into the outer row
		// and the rest into the scrolling strip. With fixedColumns 1 and four columns, one cell
		// stays fixed and three scroll.
		List<TextView> cells = (List<TextView>) super.newRow(title).getTag();
		int width = (int) (80 * activity.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(activity);
		LinearLayout moving = new LinearLayout(activity);
		for (int i = 0; i < cells.size(); i++) {
			TextView cell = cells.get(i);
			((ViewGroup) cell.getParent()).removeView(cell);
			(i < fixedColumns ? row : moving).addView(cell, new LinearLayout.LayoutParams(width,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final SyncHorizontalScrollView scroll = new SyncHorizontalScrollView(activity);
		scroll.setHorizontalScrollBarEnabled(false);
		scroll.addView(moving);
		scroll.setOnScrollListener(this);
		scrollViews.add(scroll);
		row.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// The tag gets the same cell list in column order, so the inherited fillRow still reaches
		// every cell.
		row.setTag(cells);
		// The scroll is posted so it runs after the new scroller is attached and laid out,
		// aligning it with the rows already on screen.
		scroll.post(new Runnable() {
			@Override
			public void run() {
				scroll.scrollTo(scrollX, 0);
			}
		});
		return row;
	}

	/** 一行横向滚动时其余各行（含悬停的列标题）滚到同一位置 */
	@Override
	public void onScroll(SyncHorizontalScrollView view, int x) {
		// An offset equal to the stored one returns at once, so a report from a row already moved
		// by this loop does not start another round.
		if (x == scrollX) {
			return;
		}
		scrollX = x;
		for (SyncHorizontalScrollView other : scrollViews) {
			if (other != view) {
				other.scrollTo(x, 0);
			}
		}
		// Invalidating the list makes it redraw with the new offsets, including its sticky header.
		listView.invalidate();
	}
}
