package com.zenlanor.sdk.views.pulltorefresh.library;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 支持下拉刷新的listFragment
 *@see android.support.v4.app.ListFragment
 */
public class PullToRefreshListFragment extends ListFragment {

	private PullToRefreshListView mPullToRefreshListView;

	/**
	 * 创建
	 * @param inflater 加载器
	 * @param container 容器
	 * @param savedInstanceState 保存数据
	 * @return 视图
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The default ListFragment layout from super holds the android.R.id.list ListView that is
		// swapped out below.
		View root = super.onCreateView(inflater, container, savedInstanceState);

		// We need to create a PullToRefreshListView programatically now since
		// there is
		// no such XML tag.
		ListView lv = (ListView) root.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) lv.getParent();

		// Remove LV from it's parent
		int lvIndex = 0;
		// The ListView's index is remembered so the replacement takes the same position among its
		// siblings and reuses the ListView's layout params.
		int childCount = parent.getChildCount();
		for (int index = 0; index < childCount; index++) {
			if (parent.getChildAt(index) == lv) {
				lvIndex = index;
				parent.removeViewAt(index);
				break;
			}
		}

		// Now create a PullToRefreshListView
		mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);

		// Finally add the PullToRefreshListView to the parent
		parent.addView(mPullToRefreshListView, lvIndex, lv.getLayoutParams());

		return root;
	}

	/** 
	 * 获取PullToRefreshListView
	 * @see #onCreatePullToRefreshListView(android.view.LayoutInflater, android.os.Bundle)
	 * @return PullToRefreshListView
	 */
	public final PullToRefreshListView getPullToRefreshListView() {
		// This is null until onCreateView has run.
		return mPullToRefreshListView;
	}

	/**
	 * 创建下拉滚动视图
	 * @param inflater 加载工具
	 * @param savedInstanceState 存储数据
	 * @return 下拉滚动视图
	 */
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		// onCreateView is final, so subclasses customise the view by overriding this method.
		// Neither argument is used here.
		return new PullToRefreshListView(getActivity());
	}

}
