/*
 * Loads the next news page through the activity's shared request parameters.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

/**
 * 资讯列表加载下一页
 */
public class NewsLoadMoreListener implements CYouPullToRefreshListView.OnLoadListener {

	private final NewsListActivity activity;

	public NewsLoadMoreListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// The page counter and urlParams are updated before the request, so the request asks for
		// the new page.
		activity.page++;
		activity.urlParams.put("page", activity.page);
		activity.sendPostRequest(activity.urlParams, activity.getString(R.string.server_new_list));
	}
}
