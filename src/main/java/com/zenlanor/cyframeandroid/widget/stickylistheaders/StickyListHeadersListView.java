/*
 * Draws group headers for a StickyListHeadersAdapter in two ways. Wrapper, installed by
 * setAdapter, puts the header view above the first row of every group inside a vertical box, so
 * those headers scroll with the list. dispatchDraw also paints one extra header for the group of
 * the first visible row on top of the list. That header is pinned at the top and shifted upward
 * when the next group's first row reaches it. Both paths use startsGroup, which compares
 * neighbouring header ids.
 */
package com.zenlanor.cyframeandroid.widget.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头悬停的列表：每组第一行上方显示组头，滚动时当前组的组头停在列表顶部，直到被下一组的组头推出
 */
public class StickyListHeadersListView extends ListView {

	private StickyListHeadersAdapter stickyAdapter;
	/**
	 * Single reused view for the pinned header; cleared on every new adapter so a view built by
	 * the old adapter isn't passed back as convertView.
	 */
	private View stickyHeader;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		stickyHeader = null;
		// Other adapters pass straight through and turn off the pinned header.
		if (adapter instanceof StickyListHeadersAdapter) {
			stickyAdapter = (StickyListHeadersAdapter) adapter;
			adapter = new Wrapper(stickyAdapter);
		} else {
			stickyAdapter = null;
		}
		super.setAdapter(adapter);
	}

	private boolean startsGroup(int position) {
		// Row 0 always starts a group; otherwise a change of header id does, e.g. ids 5, 5, 7
		// start groups at rows 0 and 2.
		return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Converts the list position to an adapter position by subtracting ListView header views;
		// it is negative while such a view is at the top, which skips drawing.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (stickyAdapter == null || first < 0 || first >= stickyAdapter.getCount() || getChildCount() == 0) {
			return;
		}
		stickyHeader = stickyAdapter.getHeaderView(first, stickyHeader, this);
		// The header is never added to a parent, so it is measured and laid out here by hand, at
		// full list width and its natural height.
		if (stickyHeader.getLayoutParams() == null) {
			stickyHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		stickyHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		stickyHeader.layout(0, 0, getWidth(), stickyHeader.getMeasuredHeight());
		// 下一组的组头到达时把当前组头向上推
		int top = 0;
		if (getChildCount() > 1 && first + 1 < stickyAdapter.getCount() && startsGroup(first + 1)) {
			// When the next row starts a new group, the pinned header rises as that row
			// approaches: header height 40 and a second child top of 25 give top = -15; while that
			// row is 40 or more down, top stays 0.
			top = Math.min(0, getChildAt(1).getTop() - stickyHeader.getMeasuredHeight());
		}
		// save and restore keep the translation from affecting later drawing.
		canvas.save();
		canvas.translate(0, top);
		stickyHeader.draw(canvas);
		canvas.restore();
	}

	/** 把组头和行放进同一个竖直布局的适配器 */
	private class Wrapper implements ListAdapter {
		private final StickyListHeadersAdapter adapter;

		Wrapper(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A non-null convertView is always a box made by this method, since getViewTypeCount
			// returns 1.
			LinearLayout box = (LinearLayout) convertView;
			View header = null, item = null;
			if (box == null) {
				box = new LinearLayout(getContext());
				box.setOrientation(LinearLayout.VERTICAL);
			} else {
				// The box's tag keeps its last header, so the header can be reused even when the
				// recycled box shows none at the moment.
				header = (View) box.getTag();
				// The row view is always the last child, whether or not a header comes before it.
				item = box.getChildAt(box.getChildCount() - 1);
			}
			// Children are removed before rebuilding so a reused header or row isn't added twice.
			box.removeAllViews();
			if (startsGroup(position)) {
				header = adapter.getHeaderView(position, header, box);
				box.setTag(header);
				box.addView(header);
			}
			box.addView(adapter.getView(position, item, box));
			return box;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// One view type lets any box be recycled for any position, since every box is rebuilt.
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go to the wrapped adapter, so its change notifications refresh the list.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
