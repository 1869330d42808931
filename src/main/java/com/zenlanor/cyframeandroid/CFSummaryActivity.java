package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenlanor.cyframeandroid.adapter.SummaryAdapter;
import com.zenlanor.cyframeandroid.data.DataParser;
import com.zenlanor.cyframeandroid.util.AppConstants;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView.OnLoadListener;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary list with the same paging flow as CFNovelActivity; only the layout, adapter and
 * newsKinds differ.
 */
public class CFSummaryActivity extends BaseActivity {
	private CYouPullToRefreshListView listView;
	private View errorView;
	private SummaryAdapter summaryAdapter;
	/**
	 * Never initialised, so it is 0, and the first request sends page 0.
	 */
	int pageIndex;
	boolean loadFinished = false;

	@Override
	protected void initTitleBar() {
		titleText = getString(R.string.cf_summary);
		backListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	@Override
	protected void initViews() {	
		setContentLayout(R.layout.activity_summary);
		listView = (CYouPullToRefreshListView) contentView
				.findViewById(R.id.lv_cf_summary);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// The counter moves forward before the check; initData then requests the new
				// value.
				pageIndex = pageIndex + 1;
				if (listView.isLast() && !loadFinished) {
					initData();
				}else {
					listView.onLoadComplete();
					finish();
				}
			}

		});

		errorView = contentView.findViewById(R.id.system_error);
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				reload();
			}
		});
		summaryAdapter = new SummaryAdapter(this);
		listView.setAdapter(summaryAdapter);
	}

	@Override
	public void reload() {
		// pageIndex is not reset, so a retry resends the current page.
		initData();
		errorView.setVisibility(View.GONE);
	}

	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (summaryAdapter.getCount() == 0) {
			// The full error view appears only when nothing has loaded yet.
			errorView.setVisibility(View.VISIBLE);
		} else {
			loadFinished = true;
			this.listView.onLoadEnd();
		}
	}

	@Override
	protected void onRequestSuccess(final String message) {
		super.onRequestSuccess(message);
		DataParser loader = new DataParser(context);
		Map<String, Object> map = loader.parseNewsList(message);
		if (map == null) {
			showLoadError();
		} else if (map.get("newsList") != null) {
			List<Map<String, Object>> fansLs = (List<Map<String, Object>>) map.get("newsList");
			if (fansLs != null && fansLs.size() > 0) {
				summaryAdapter.addItems(fansLs);
				// total and isLast are optional and may be decimal strings; isLast counts only
				// when it truncates to 1.
				if (map.get("total") != null) {
					listView.setDatasize((int) Double.parseDouble(map
							.get("total").toString()));
				}
				if (map.get("isLast") != null) {
					listView.setLast(((int) Double.parseDouble(map
							.get("isLast").toString()) == 1));
				}

				listView.onLoadComplete();
				loadFinished = false;
			} else {
				showLoadError();
			}
		} else {
			showLoadError();
		}
	}

	@Override
	protected void onRequestFailure(final String message) {
		super.onRequestFailure(message);
		showLoadError();
	}

	@Override
	protected void initData() {
		requestParams = new HashMap<String, Object>();
		requestParams.put("page", pageIndex);
		requestParams.put("size", AppConstants.PAGE_SIZE);
		requestParams.put("appId", AppConstants.APP_ID);
		requestParams.put("deviceType", AppConstants.DEVICE_TYPE);
		// Only this kind differs from the novel list's request.
		requestParams.put("newsKinds", AppConstants.SUMMARY_NEWS_KINDS);
		sendRequest(requestParams,getString(R.string.server_new_list));
	}
}
