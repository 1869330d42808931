/*
 * Plays a clicked video by reading the row map's "newslink" and passing it as the "url" extra to
 * CYVideoViewActivity.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 点击视频：用播放页播放它的地址(newslink)
 */
public class VideoDetailItemClickListener implements AdapterView.OnItemClickListener {

	private final VideoDetailActivity activity;

	public VideoDetailItemClickListener(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<?, ?> item = (Map<?, ?>) parent.getItemAtPosition(position);
		// A null row, or a row without "newslink", makes the click do nothing instead of opening a
		// player with no address. The link is passed as a string through toString, whatever type
		// the map holds it as.
		if (item != null && item.get("newslink") != null) {
			Intent intent = new Intent(activity, CYVideoViewActivity.class);
			intent.putExtra("url", item.get("newslink").toString());
			activity.startActivity(intent);
		}
	}
}
