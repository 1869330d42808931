/*
 * A ListView that asks its OnLoadListener for the next page when the last row comes into view or
 * the footer is tapped, and for a reload when the user drags down from the very top and releases.
 * The loading and last flags gate loadMore, so only one request is pending at a time and none
 * follow the last page. The caller clears loading with onLoadComplete or onNoMoreData once a page
 * arrives, and the footer text follows both flags.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

/**
 * 分页列表：滚动到底部（或点击底部提示）时加载下一页，直到已加载条数达到总条数或被标记为最后一页；
 * 在顶部下拉后松手重新加载第一页。
 */
public class CYouPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadListener {
		/** 加载下一页 */
		void onLoadMore();

		/** 重新加载第一页 */
		default void onRefresh() {
		}
	}

	private OnLoadListener onLoadListener;
	private TextView footer;
	/** 数据总条数 */
	private int datasize;
	private boolean last = false;
	private boolean loading = false;
	/** 滚动到底部时自动加载下一页 */
	private boolean autoLoadMore = true;
	/** 在顶部按下时的位置，不在顶部为-1 */
	private float pullStartY = -1;

	public CYouPullToRefreshListView(Context context) {
		this(context, null);
	}

	public CYouPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
		footer.setText(R.string.load_more);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// Added with no data object and not selectable.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setonLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public void setDatasize(int datasize) {
		this.datasize = datasize;
	}

	public int getDatasize() {
		return datasize;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/** 加上“加载更多”底部提示（构造时已加上） */
	public void addLoadMoreFooter() {
		addFooterView(footer, null, false);
	}

	public void setLast(boolean last) {
		this.last = last;
		updateFooter();
	}

	public boolean isLast() {
		return last;
	}

	/** 一页加载完成 */
	public void onLoadComplete() {
		loading = false;
		updateFooter();
	}

	/** 没有更多数据（或加载失败），停止自动加载 */
	public void onNoMoreData() {
		loading = false;
		last = true;
		updateFooter();
	}

	private void updateFooter() {
		// last takes precedence over loading, which takes precedence over the idle prompt.
		footer.setText(last ? R.string.load_more_none : loading ? R.string.load_more_loading : R.string.load_more);
	}

	private void loadMore() {
		// onScroll fires again and again while the bottom is visible, so this guard is what keeps
		// a page from being requested twice.
		if (loading || last || onLoadListener == null) {
			return;
		}
		loading = true;
		updateFooter();
		onLoadListener.onLoadMore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A pull can start only at the top: the first visible position is 0 and its top edge
			// is not above the list, or the list has no children; otherwise -1 turns the gesture
			// off.
			pullStartY = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0) ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 下拉超过底部提示的高度
			if (pullStartY >= 0 && ev.getY() - pullStartY > footer.getMinHeight() && onLoadListener != null) {
				onLoadListener.onRefresh();
			}
			// Reset on every release, so each refresh needs a new press at the top.
			pullStartY = -1;
		}
		// The event still goes to the ListView, so the drag scrolls the list as usual.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts only data rows, so an empty list that still shows the footer does not load; e.g.
		// no data plus the footer gives total 1 and dataCount 0.
		int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
		// True once the last adapter position, footer included, is at least partly on screen.
		if (autoLoadMore && dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}
}
