/*
 * Opens a tapped news item. Link items go to WebViewActivity with their url, and all others go to
 * NewsDetailActivity with their title and numeric id.
 */
package com.zenlanor.cyframeandroid;

import java.util.Map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanor.strategy.cf.R;

/**
 * 资讯列表点击：链接资讯(isLink为1)用WebViewActivity打开url，其余打开资讯详情
 */
public class NewsItemClickListener implements AdapterView.OnItemClickListener {

	private final NewsListActivity activity;

	public NewsItemClickListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the adapter's items, such as a footer row, are ignored.
		if (position >= activity.adapter.getCount()) {
			return;
		}
		Map<String, Object> item = activity.adapter.getItem(position);
		Intent intent;
		// Numbers arrive as doubles, so isLink 1.0 gives 1; a missing isLink means a normal detail
		// item.
		if (item.get("isLink") != null && ((Double) item.get("isLink")).intValue() == 1) {
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url", item.get("url").toString());
		} else {
			intent = new Intent(activity, NewsDetailActivity.class);
			intent.putExtra("title", (String) item.get("newsTitle"));
			// The id key name comes from a string resource; its double value is truncated to int,
			// e.g. 1234.0 to 1234.
			intent.putExtra("newsid", ((Double) item.get(activity.getString(R.string.server_new_list_id))).intValue());
		}
		activity.startActivity(intent);
	}
}
