/*
 * Paged list of skill video entries with pull-to-refresh and load-more. initData and onRefresh
 * both send page 1 with the same five request parameters. onLoadMore increments page and posts
 * again until the adapter holds the server's reported total. onNetSuccess parses the reply,
 * replaces the rows on page 1 and appends them on later pages. loadFailed shows the empty page
 * while nothing is listed; otherwise it marks the list as finished. The page counter, the
 * noMoreData flag and the inherited urlParams map are shared across these callbacks.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.ListConfig;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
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
	private ListConfig listConfig = null;
	boolean noMoreData = false;// 是否已经全部加载
	/**
	 * 1-based page number of the most recent request; onNetSuccess reads it to decide whether to
	 * clear the rows.
	 */
	int page;

	@Override
	public void initView() {
		setCyouContentView(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg4) {
				// Header rows come before the adapter rows (this list has none), and a tap on one
				// is ignored.
				int index = position - listView.getHeaderViewsCount();
				// A negative index means a header row was tapped; otherwise the row's "newslink"
				// value becomes the video screen's "url" extra.
				if (index >= 0) {
					Intent intent = new Intent();
					intent.setClass(SkillsListActivity.this, CYVideoViewActivity.class);
					String contentUrl = adapter
							.getItem(index).get("newslink").toString();
					intent.putExtra("url", contentUrl);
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
					// Example: with a reported total of 45 and 40 rows loaded, page goes up by one
					// and is requested; at 45 rows the footer shows that there is no more data.
					int current = adapter.getCount();
					if (current < listView.getDatasize()) {
						urlParams.put("page", ++page);
						sendPostRequest(urlParams, getString(R.string.server_new_list));
					} else {
						listView.onNoMoreData();
					}
				}
			}

			@Override
			public void onRefresh() {
				page = 1;
				// The map is cleared and refilled with the same keys initData uses, so a refresh
				// always asks for page 1.
				urlParams.clear();
				urlParams.put("page", page);
				urlParams.put("size", GlobalConstant.SIZEVALUE);
				urlParams.put("appId", GlobalConstant.APPIDVALUE);
				urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
				urlParams.put("newsKinds", GlobalConstant.SKILL_STR);
				sendPostRequest(urlParams, getString(R.string.server_new_list));
			}
		});
	}

	@Override
	public void initData() {
		// 初始化适配器
		adapter = new GridItemAdapter<Map<String, Object>>(mInflater, listConfig);
		listView.setAdapter(adapter);
		// 发送请求
		page = 1;
		// A fresh map replaces any parameters left from an earlier run of initData.
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		urlParams.put("newsKinds", GlobalConstant.SKILL_STR);
		sendPostRequest(urlParams, getString(R.string.server_new_list));
	}

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.skills_title);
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
		// Built once and kept, since refreshDateFromNot() reruns initView and initData but not settingInfo.
		if (listConfig == null) {
			listConfig = new ListConfig(mContext, ListStyle.STYLE3, 2,
					"news_list.xml", mApp.imageLoader);
		}
	}

	@Override
	protected void onNetSuccess(String content) {
		// A null map, a missing "newsList", or an empty list all go to loadFailed.
		DataParser dataParser = new DataParser(
				mContext);
		Map<String, Object> resultMap = dataParser
				.parseNewsList(content);
		if (resultMap == null) {
			loadFailed();
		} else {
			if (resultMap.get("newsList") != null) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) resultMap
						.get("newsList");
				if (list != null && list.size() > 0) {
					// 第一页（刷新）替换已列出的条目
					if (page == 1) {
						adapter.clearData();
					}
					adapter.addData(list);
					// total is read through Double so that both "45" and "45.0" parse; the value
					// is then truncated to int.
					listView.setDatasize((int) Double.parseDouble(resultMap.get("total").toString()));
					listView.onLoadComplete();
					// A page that delivered rows clears the end-of-data flag so that load-more can
					// continue.
					noMoreData = false;
				} else {
					loadFailed();
				}
			} else {
				loadFailed();
			}
		}
	}

	public void loadFailed() {
		// With nothing listed the whole screen shows the no-data page; with rows already shown,
		// the list is only marked as finished.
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
	protected void refreshDateFromNot() {
		// Rebuilds the view and reloads from page 1; settingInfo is not rerun, which is why
		// listConfig is kept.
		initView();
		initData();
	}
}
