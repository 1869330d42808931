/*
 * Pages through the server's news list for the SUMMARY_STR kind and renders the rows with
 * SummaryAdapter in a pull-to-refresh list. Each initData call posts pageIndex with fixed size,
 * app and device values. onLoadMore advances pageIndex and calls initData while the list is not at
 * its last page and no failure has set loadFinished. Replies pass through DataParser.parseNewsList
 * in onNetSuccess: non-empty lists are appended, total and isLast update the list, and any other
 * reply reaches showLoadError.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenlanor.cyframeandroid.adapter.SummaryAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView.OnLoadListener;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CFSummaryActivity extends BaseActivity {
	private CYouPullToRefreshListView listView;
	private View errorView;
	private SummaryAdapter summaryAdapter;
	/**
	 * Starts at 1 and is never reset here, so a retry from the error view sends again whatever
	 * page was last reached.
	 */
	int pageIndex = 1;
	boolean loadFinished = false;

	@Override
	protected void settingInfo() {
		titleName = getString(R.string.cf_summary);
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
		setCyouContentView(R.layout.activity_summary);
		listView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.lv_cf_summary);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// Incremented before the check: the first load-more asks for page 2, and the value
				// keeps rising even on calls that send nothing.
				pageIndex = pageIndex + 1;
				if (!listView.isLast() && !loadFinished) {
					initData();
				}else {
					listView.onLoadComplete();
					listView.onNoMoreData();
				}
			}

		});

		errorView = contentLayout.findViewById(R.id.system_error);
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				refreshDateFromNot();
			}
		});
		summaryAdapter = new SummaryAdapter(this);
		listView.setAdapter(summaryAdapter);
	}

	@Override
	public void refreshDateFromNot() {
		initData();
		errorView.setVisibility(View.GONE);
	}

	/**
	 * Whether the adapter is still empty decides the outcome: if it is empty the error view is
	 * shown, otherwise paging is switched off and the list shows its no-more-data state.
	 */
	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (summaryAdapter.getCount() == 0) {
			errorView.setVisibility(View.VISIBLE);
		} else {
			loadFinished = true;
			this.listView.onNoMoreData();
		}
	}

	@Override
	protected void onNetSuccess(final String message) {
		super.onNetSuccess(message);
		DataParser loader = new DataParser(mContext);
		Map<String, Object> map = loader.parseNewsList(message);
		if (map == null) {
			showLoadError();
		} else if (map.get("newsList") != null) {
			List<Map<String, Object>> newsList = (List<Map<String, Object>>) map.get("newsList");
			if (newsList != null && newsList.size() > 0) {
				summaryAdapter.addMoreData(newsList);
				if (map.get("total") != null) {
					// total, when present, is parsed as a double and truncated, so "30.0" becomes
					// 30.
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
	protected void onNetFailure(final String message) {
		super.onNetFailure(message);
		showLoadError();
	}

	@Override
	protected void initData() {
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", pageIndex);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		urlParams.put("newsKinds", GlobalConstant.SUMMARY_STR);
		sendPostRequest(urlParams,getString(R.string.server_new_list));
	}
}
