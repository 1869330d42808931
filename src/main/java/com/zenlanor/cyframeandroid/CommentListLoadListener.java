/*
 * Loads the next comment page through the activity's shared request parameters.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

/**
 * 评论列表加载下一页
 */
public class CommentListLoadListener implements CYouPullToRefreshListView.OnLoadListener {

	private final CommentListActivity activity;

	public CommentListLoadListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// The page counter and the shared urlParams are updated before the request, so the
		// activity's parameters always carry the page just asked for.
		activity.page++;
		activity.urlParams.put("page", activity.page);
		activity.sendPostRequest(activity.urlParams, activity.getString(R.string.server_news_comment_list));
	}
}
