/*
 * Requests the next page of videos from the game_video_detail endpoint when the list reaches its
 * end.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

/**
 * 滚到底部：请求下一页视频
 */
public class VideoDetailLoadListener implements CYouPullToRefreshListView.OnLoadListener {

	private final VideoDetailActivity activity;

	public VideoDetailLoadListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Pre-increment stores the new value: with page 1, the field and the "page" parameter both
		// become 2 before the request is sent.
		activity.urlParams.put("page", ++activity.page);
		activity.sendPostRequest(activity.urlParams, activity.getString(R.string.game_video_detail));
	}
}
