/*
 * Lists VideoInfo items through ServerListFragment and opens a tapped one in CYVideoViewActivity,
 * passing its URL under the "url" extra.
 */
package com.zenlanor.lol.fragment;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.zenlanor.cyframeandroid.CYVideoViewActivity;
import com.zenlanor.lol.bean.VideoInfo;
import com.zenlanor.lol.views.VideoListItemView;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

import java.util.List;

/**
 * 视频页：视频列表，点击播放
 */
public class VideoListFragment extends ServerListFragment<VideoInfo> {

	public VideoListFragment() {
		// The anonymous TypeToken subclass keeps the generic List<VideoInfo> type at runtime,
		// which a class literal would lose to erasure.
		super(R.string.server_live_video_list, "videoList", new TypeToken<List<VideoInfo>>() {
		}.getType());
	}

	@Override
	protected BaseRelativeItemView newItemView() {
		VideoListItemView view = new VideoListItemView(getActivity());
		view.setType(1);
		return view;
	}

	@Override
	protected void onItemClick(VideoInfo item) {
		Intent intent = new Intent(getActivity(), CYVideoViewActivity.class);
		intent.putExtra("url", item.getUrl());
		startActivity(intent);
	}
}
