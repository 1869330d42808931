/*
 * Pages through a server list of recommended apps shown in a pull-to-refresh list. initData
 * creates the adapter and posts page 1. Each onLoadMore posts the next page with the same
 * parameters until the list reports its last item or a failure sets loadFinished. Every reply goes
 * through onNetSuccess, which parses it with AppListLoader, appends the apps and records the
 * total. Failures and empty results go to showLoadError.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.parser.AppListLoader;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView.OnLoadListener;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllStrategyListActivtiy extends BaseActivity {
	/**
	 * Sent as isLocal in every request; it is static, so all instances share one value.
	 */
	private static int localFlag = 1;
	int pageIndex = 0;
	private CYouPullToRefreshListView listView = null;
	private GridItemAdapter<Map<String, Object>> adapter = null;

	boolean loadFinished = false;


	private GridItemAdapter.ItemViewBuilder<Map<String, Object>> adapterListener = new AppListItemBuilder(this);

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.setting_apps);
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setLeftClick(View v) {
				finish();
			}

			@Override
			public void setRightClick(View v) {
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.common_listview);

		listView = (CYouPullToRefreshListView) contentLayout.findViewById(R.id.cardsLv);
		listView.setDivider(null);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// pageIndex advances before the check, so it grows on every call, even when no
				// request is sent; after initData has sent page 1, the first call asks for page 2.
				pageIndex = pageIndex + 1;
				if (!listView.isLast() && !loadFinished) {
					urlParams = new HashMap<String, Object>();
					urlParams.put("direction", 2);
					urlParams.put("isLocal", localFlag);
					urlParams.put("page", pageIndex);
					urlParams.put("size", GlobalConstant.SIZEVALUE);
					urlParams.put("appId", GlobalConstant.APPIDVALUE);
					urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
					sendPostRequest(urlParams, getString(R.string.recommend_app_list));
				} else {
					listView.onLoadComplete();
					listView.onNoMoreData();
				}
			}

		});

	}

	@Override
	protected void initData() {
		adapter = new GridItemAdapter<Map<String, Object>>(mInflater, adapterListener);
		listView.setAdapter(adapter);
		pageIndex = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("direction", 2);
		urlParams.put("isLocal", localFlag);
		urlParams.put("page", pageIndex);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.recommend_app_list));

	}

	@Override
	protected void onNetSuccess(final String message) {
		AppListLoader loader = new AppListLoader(mContext);
		Map<String, Object> map = loader.parse(message);
		if (map == null) {
			showLoadError();
		} else if (map.get("appList") != null) {
			List<Map<String, Object>> appList = (List<Map<String, Object>>) map
					.get("appList");
			if (appList != null && appList.size() > 0) {

				adapter.addData(appList);
				// total is read without a null check, so any non-empty appList must come with it;
				// it is parsed as a double and truncated, so "40.0" becomes 40.
				listView.setDatasize((int) Double.parseDouble(map
						.get("total").toString()));
				listView.onLoadComplete();
				// Clears the flag that showLoadError sets, so later scrolling can request again.
				loadFinished = false;
			} else {
				showLoadError();
			}
		} else {
			showLoadError();
		}
		super.onNetSuccess(message);
	}

	/**
	 * An empty adapter means the first page failed, so the not-data page replaces the list;
	 * otherwise the rows already shown stay and further paging stops.
	 */
	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (adapter.getCount() == 0) {
			showNotDataPage(-1);
		} else {
			loadFinished = true;
			this.listView.onNoMoreData();
		}
	}

	@Override
	protected void onNetFailure(final String message) {
		showLoadError();
	}

	@Override
	protected void onNetLoading(long allProgress, long curProgress) {
		super.onNetLoading(allProgress, curProgress);

	}

	@Override
	protected void refreshDateFromNot() {
		// Rebuilds the content view and a fresh adapter before requesting again, so the list
		// restarts from page 1 with no old rows.
		initView();
		initData();

	}
}
