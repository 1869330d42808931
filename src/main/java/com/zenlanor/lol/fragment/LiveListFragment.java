/*
 * Binds the generic server list to live rooms. It names the request URL resource, the "liveList"
 * key in the reply's data object and the element type for Gson, and it supplies LiveListItemView
 * rows. On a click it opens LivePlayActivity with the room, its title and its room id as extras.
 */
package com.zenlanor.lol.fragment;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.zenlanor.lol.LivePlayActivity;
import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.lol.views.LiveListItemView;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

import java.util.List;

/**
 * 直播页：直播间列表，点击进入直播
 */
public class LiveListFragment extends ServerListFragment<LiveInfo> {

	public LiveListFragment() {
		// The anonymous TypeToken subclass keeps the generic type List<LiveInfo> at run time, so
		// Gson can build LiveInfo elements.
		super(R.string.server_live_list, "liveList", new TypeToken<List<LiveInfo>>() {
		}.getType());
	}

	@Override
	protected BaseRelativeItemView newItemView() {
		return new LiveListItemView(getActivity());
	}

	@Override
	protected void onItemClick(LiveInfo item) {
		Intent intent = new Intent(getActivity(), LivePlayActivity.class);
		intent.putExtra("intent_live_bean", item);
		intent.putExtra("intent_live_title", item.getTitle());
		intent.putExtra("intent_live_roomid", item.getRoomId());
		startActivity(intent);
	}
}
