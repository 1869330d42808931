package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.AppConstants;
import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.ListConfig;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技巧视频列表
 * */
@Deprecated
public class SkillsListActivity extends BaseActivity {
	private CYouPullToRefreshListView listView = null;
	GridItemAdapter<Map<String, Object>> adapter = null;
	private ListConfig loadingView = null;
	boolean noMoreData = false;// 是否已经全部加载
	int page;

	@Override
	public void initView() {
		setContentLayout(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) rootView
				.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg4) {
				// Position 0 is not an adapter row, so adapter items start at position 1 (position
				// 3 maps to item 2), and a tap on position 0 is ignored.
				int index = position - 1;
				if (position > 0) {
					Intent intent = new Intent();
					intent.setClass(SkillsListActivity.this, VideoPlayActivtiy.class);
					// Every item must have a "newslink" value; its toString() is passed on as
					// contentUrl.
					String contentUrl = ((HashMap<String, Object>) adapter
							.getItem(index)).get("newslink").toString();
					intent.putExtra("contentUrl", contentUrl);
					startActivity(intent);
				}
			}
		});
		listView.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

			@Override
			public void onLoadMore() {
				if (noMoreData) {
					listView.onNoMoreData();
				} else {
					// Asks for the next page only while fewer items are loaded than the server
					// total, for example 20 of 45 loaded requests page 2.
					int current = adapter.getCount();
					if (current < listView.getDatasize()) {
						// The page number is incremented before the request; the other keys stay
						// as the last refresh or initData set them.
						params.put("page", ++page);
						requestData(params, getString(R.string.server_new_list));
					} else {
						listView.onNoMoreData();
					}
				}
			}

			@Override
			public void onRefresh() {
				page = 1;
				// Refresh rebuilds params from scratch and starts again at page 1.
				params.clear();
				params.put("page", page);
				params.put("size", AppConstants.size);
				params.put("appId", AppConstants.appId);
				params.put("deviceType", AppConstants.deviceType);
				requestData(params, getString(R.string.server_new_list));
			}
		});
	}

	@Override
	public void initData() {
		// 初始化适配器
		adapter = new GridItemAdapter<Map<String, Object>>(inflater, loadingView);
		listView.setAdapter(adapter);
		// 发送请求
		page = 1;
		// onLoadMore and onRefresh both reuse this map.
		params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("size", AppConstants.size);
		params.put("appId", AppConstants.appId);
		params.put("deviceType", AppConstants.deviceType);
		requestData(params, getString(R.string.server_new_list));
	}

	@Override
	protected void initTitle() {
		title = resources.getString(R.string.skills_title);
		titleListener = new TitleListener() {

			@Override
			public void rightButtonClick() {

			}

			@Override
			public void leftButtonClick() {
				finish();
				overridePendingTransition(0, R.anim.slide_windows_right);
			}
		};
		// Built once and kept, since reload() reruns initView and initData but not initTitle.
		if (loadingView == null) {
			loadingView = new ListConfig(context, ListStyle.STYLE3, 2,
					"news_list.xml", appCore.cacheLoader);
		}
	}

	@Override
	protected void onResult(String content) {
		DataParser dataParser = new DataParser(
				context);
		Map<String, Object> resultMap = dataParser
				.parse(content);
		if (resultMap == null) {
			loadFailed();
		} else {
			if (resultMap.get("newsList") != null) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) resultMap
						.get("newsList");
				if (list != null && list.size() > 0) {
					adapter.addData(list);
					// "total" goes through Double, so both "45" and "45.0" parse; any fraction is
					// truncated.
					listView.setDatasize((int) Double.parseDouble(resultMap.get("total").toString()));
					listView.onLoadComplete();
					// Any non-empty page turns loading more back on.
					noMoreData = false;
				} else {
					loadFailed();
				}
			} else {
				loadFailed();
			}
		}
	}

	/**
	 * With no items loaded, shows the empty state; otherwise keeps the list and stops further
	 * paging.
	 */
	public void loadFailed() {
		if (adapter.getCount() == 0) {
			showEmptyState(-1);
		} else {
			noMoreData = true;
			listView.onNoMoreData();
		}
	}

	@Override
	protected void onFailure(String content) {
		loadFailed();
	}

	@Override
	protected void reload() {
		// Recreates the view and the adapter, dropping loaded items and starting again at page 1.
		initView();
		initData();
	}
}
