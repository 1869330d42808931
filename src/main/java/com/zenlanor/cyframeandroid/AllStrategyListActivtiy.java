package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.data.AppListLoader;
import com.zenlanor.cyframeandroid.util.AppConstants;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView.OnLoadListener;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllStrategyListActivtiy extends BaseActivity {
	/**
	 * Static, so every instance sends the same isLocal value; nothing in this class changes it.
	 */
	private static int localFlag = 1;
	/**
	 * Starts at 0, but initData sets it to 1 before the first request, so pages count from 1.
	 */
	int pageIndex = 0;
	private CYouPullToRefreshListView listView = null;
	private GridItemAdapter<Map<String, Object>> adapter = null;

	/**
	 * Set when a later page fails or comes back empty; cleared again by any page that brings
	 * items.
	 */
	boolean loadFinished = false;


	private GridItemAdapter.ItemViewBuilder<Map<String, Object>> adapterListener = new AppListItemBuilder(this);

	@Override
	protected void initTitleBar() {
		titleText = resources.getString(R.string.setting_apps);
		backListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.common_listview);

		listView = (CYouPullToRefreshListView) contentView.findViewById(R.id.cardsLv);
		listView.setDivider(null);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// The counter moves forward before the check, so after the first page the request
				// asks for page 2.
				pageIndex = pageIndex + 1;
				if (listView.isLast() && !loadFinished) {
					// Same parameters as initData apart from page; a change to one set has to be
					// made in both.
					requestParams = new HashMap<String, Object>();
					requestParams.put("direction", 2);
					requestParams.put("isLocal", localFlag);
					requestParams.put("page", pageIndex);
					requestParams.put("size", AppConstants.PAGE_SIZE);
					requestParams.put("appId", AppConstants.APP_ID);
					requestParams.put("deviceType", AppConstants.DEVICE_TYPE);
					sendRequest(requestParams, getString(R.string.recommend_app_list));
				} else {
					listView.onLoadComplete();
					finish();
				}
			}

		});

	}

	@Override
	protected void initData() {
		adapter = new GridItemAdapter<Map<String, Object>>(layoutInflater, adapterListener);
		listView.setAdapter(adapter);
		pageIndex = 1;
		requestParams = new HashMap<String, Object>();
		requestParams.put("direction", 2);
		requestParams.put("isLocal", localFlag);
		requestParams.put("page", pageIndex);
		requestParams.put("size", AppConstants.PAGE_SIZE);
		requestParams.put("appId", AppConstants.APP_ID);
		requestParams.put("deviceType", AppConstants.DEVICE_TYPE);
		sendRequest(requestParams, getString(R.string.recommend_app_list));

	}

	@Override
	protected void onRequestSuccess(final String message) {
		AppListLoader loader = new AppListLoader(context);
		Map<String, Object> map = loader.parseAppList(message);
		if (map == null) {
			showLoadError();
		} else if (map.get("appList") != null) {
			List<Map<String, Object>> fansLs = (List<Map<String, Object>>) map
					.get("appList");
			if (fansLs != null && fansLs.size() > 0) {

				adapter.addItems(fansLs);
				// total may arrive as a decimal string such as 57.0, so it is parsed as a double
				// and truncated to int.
				listView.setDatasize((int) Double.parseDouble(map
						.get("total").toString()));
				listView.onLoadComplete();
				loadFinished = false;
			} else {
				showLoadError();
			}
		} else {
			showLoadError();
		}
		// The base handler runs after the list has been updated, whatever the parse result was.
		super.onRequestSuccess(message);
	}

	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (adapter.getCount() == 0) {
			// Nothing loaded yet, so the first page failed and the full error view replaces the
			// list.
			showErrorView(-1);
		} else {
			// Items are already shown, so paging stops and the list is marked as ended instead.
			loadFinished = true;
			this.listView.onLoadEnd();
		}
	}

	@Override
	protected void onRequestFailure(final String message) {
		showLoadError();
	}

	@Override
	protected void onRequestProgress(long curProgress, long allProgress) {
		super.onRequestProgress(curProgress, allProgress);

	}

	@Override
	protected void reload() {
		// Views are rebuilt before data because initData needs listView to be set.
		initViews();
		initData();

	}
}
