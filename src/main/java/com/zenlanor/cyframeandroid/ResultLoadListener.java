/*
 * Loads the next page of search results when the list asks for more. It advances
 * COCSearchActivity's page counter and writes it into the shared request parameters, which still
 * hold the keyword. It then posts them again to the news list endpoint.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

/**
 * 新闻结果的下一页：同一关键词，页码加一
 */
public class ResultLoadListener implements CYouPullToRefreshListView.OnLoadListener {

	private COCSearchActivity activity;

	public ResultLoadListener(COCSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before it is stored, so the request always asks for the page after
		// the one already shown.
		activity.page++;
		activity.urlParams.put("page", activity.page);
		activity.sendPostRequest(activity.urlParams, activity.getString(R.string.server_new_list));
	}
}
