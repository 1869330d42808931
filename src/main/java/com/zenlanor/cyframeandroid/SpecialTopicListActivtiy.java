/*
 * Paged list of special topic apps, loaded from the server with pull-to-refresh and load-more.
 * Paging follows the same pattern as the other list screens: page 1 replaces the rows, later pages
 * append them, and loading stops once the adapter holds the reported total. Rows come from the
 * "appList" key parsed by AppListLoader. Tapping a row opens the news list for that app, passing
 * its name and id.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.parser.AppListLoader;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialTopicListActivtiy extends BaseActivity {
	private CYouPullToRefreshListView listView = null;
	private GridItemAdapter<Map<String, Object>> adapter = null;
	boolean noMoreData = false;// 是否已经全部加载
	int page = 0;
	/**
	 * Callbacks the adapter uses for row taps and for loading row images; the pager callback is
	 * empty.
	 */
	private AppItemCallback itemListener = new AppItemCallback() {

		@Override
		/** 处理条目点击 */
		public void onItemClick(Map<String, Object> data) {
			Intent intent = new Intent();
			intent.setClass(SpecialTopicListActivtiy.this, NewsListActivity.class);
			intent.putExtra("titleName", (String) data.get("appName"));
			// appId is parsed through Double and truncated, so "12.0" becomes the int 12.
			intent.putExtra("appId", (int) (Double.parseDouble(data.get("appId").toString())));
			startActivity(intent);
		}

		@Override
		/** 处理滚动请求 */
		public void onLoadPager(int id, ImageView imageView) {

		}

		@Override
		public void onLoadImage(String imageUrl, ImageView targetView) {
			// Row images go through the application's shared image loader.
			mApp.imageLoader.display(targetView, imageUrl, true);
		}
	};
	/**
	 * Private and static, and never reassigned in this class, so every request sends isLocal as 0.
	 */
	private static int localFlag = 0;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.setting_specialTopic);
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {

			}

			@Override
			public void setLeftClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.slide_windows_right);
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.common_listview);
		listView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.cardsLv);
		// A null divider removes the lines between rows.
		listView.setDivider(null);
		listView.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

			@Override
			public void onLoadMore() {
				if (noMoreData) {
					listView.onNoMoreData();
				} else {
					int current = adapter.getCount();
					// Example: with a reported total of 30 and 20 rows, the next page is
					// requested; at 30 rows the footer shows that there is no more data.
					if (current < listView.getDatasize()) {
						urlParams.put("page", ++page);
						sendPostRequest(urlParams,
								getString(R.string.setting_topic_list));
					} else {
						listView.onNoMoreData();
					}
				}
			}

			@Override
			public void onRefresh() {
				page = 1;
				// The map is cleared and refilled with the same six keys that initData sends,
				// restarting at page 1.
				urlParams.clear();
				urlParams.put("direction", 2);
				urlParams.put("isLocal", localFlag);
				urlParams.put("page", page);
				urlParams.put("size", GlobalConstant.SIZEVALUE);
				urlParams.put("appId", GlobalConstant.APPIDVALUE);
				urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
				sendPostRequest(urlParams, getString(R.string.setting_topic_list));
			}
		});
	}

	@Override
	protected void initData() {
		// 初始化适配器
		adapter = new GridItemAdapter<Map<String, Object>>(mInflater,
				itemListener);
		listView.setAdapter(adapter);
		// 发送请求
		page = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("direction", 2);
		urlParams.put("isLocal", localFlag);
		urlParams.put("page", page);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.setting_topic_list));
	}

	@Override
	protected void onNetSuccess(String content) {
		AppListLoader appLoader = new AppListLoader(
				mContext);
		Map<String, Object> resultMap = appLoader.parse(content);
		// A null map, a missing "appList", or an empty list all go to loadFailed.
		if (resultMap == null) {
			loadFailed();
		} else {
			if (resultMap.get("appList") != null) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) resultMap
						.get("appList");
				if (list != null && list.size() > 0) {
					// 第一页（刷新）替换已列出的条目
					if (page == 1) {
						adapter.clearData();
					}
					adapter.addData(list);
					// total is parsed through Double so that decimal text such as "30.0" also
					// works, then truncated to int.
					listView.setDatasize((int) Double.parseDouble(resultMap.get("total").toString()));
					listView.onLoadComplete();
					noMoreData = false;
				} else {
					loadFailed();
				}
			} else {
				loadFailed();
			}
		}
		// The base class's success handling runs after this screen's rows have been updated.
		super.onNetSuccess(content);
	}

	public void loadFailed() {
		// Shows the no-data page only when nothing is listed; otherwise it sets noMoreData so
		// later load-more calls stop at once.
		if (adapter.getCount() == 0) {
			showNotDataPage(-1);
		} else {
			noMoreData = true;
			listView.onNoMoreData();
		}
	}

	@Override
	protected void onNetFailure(String content) {
		loadFailed();
	}

	@Override
	protected void onNetLoading(long count, long current) {
		super.onNetLoading(count, current);
	}

	@Override
	protected void refreshDateFromNot() {
		// Rebuilds the list and adapter, then requests page 1 again.
		initView();
		initData();
	}
}
