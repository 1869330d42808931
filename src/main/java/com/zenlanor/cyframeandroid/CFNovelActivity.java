/*
 * Pages through the server's news list filtered to the NOVEL_STR kind and shows it with
 * NovelAdapter in a pull-to-refresh list. initData posts the current pageIndex. Scrolling to the
 * end advances the page and calls initData again until the list reports its last page or
 * loadFinished is set. onNetSuccess parses replies with DataParser, appends the rows and updates
 * total and isLast. Failures and empty pages go to showLoadError, which shows the error view only
 * while the list is still empty.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenlanor.cyframeandroid.adapter.NovelAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView.OnLoadListener;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  推荐小说、趣味文章页面
 */
public class CFNovelActivity extends BaseActivity {
	private CYouPullToRefreshListView listView;
	private View errorView;
	NovelAdapter newsAdapter;
	boolean loadFinished = false;
	int pageIndex = 1;

	@Override
	protected void settingInfo() {
		titleName = getString(R.string.cf_novel);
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
		setCyouContentView(R.layout.activity_novel);
		listView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.lv_cf_novel);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				// The page advances before the check, so from the starting value of 1 the first
				// load-more requests page 2, and the counter also grows when nothing is sent.
				pageIndex = pageIndex + 1;
				if (!listView.isLast() && !loadFinished) {
					initData();
				}else {
					listView.onLoadComplete();
					listView.onNoMoreData();
				}
			}

		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		errorView = contentLayout.findViewById(R.id.system_error);
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tapping the error view retries with the current pageIndex; the page is not reset
				// to 1.
				refreshDateFromNot();
			}
		});
		newsAdapter = new NovelAdapter(this);
		listView.setAdapter(newsAdapter);
	}

	@Override
	public void refreshDateFromNot() {
		initData();
		errorView.setVisibility(View.GONE);
	}

	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (newsAdapter.getCount() == 0) {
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
				newsAdapter.addMoreData(newsList);
				if (map.get("total") != null) {
					listView.setDatasize((int) Double.parseDouble(map
							.get("total").toString()));
				}
				if (map.get("isLast") != null) {
					// isLast is parsed as a double and compared with 1, so "1" or "1.0" marks the
					// last page; total and isLast are each optional.
					listView.setLast(((int) Double.parseDouble(map
							.get("isLast").toString()) == 1));
				}

				listView.onLoadComplete();
				// Reset so that a later load-more is allowed again.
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
		urlParams.put("newsKinds", GlobalConstant.NOVEL_STR);
		sendPostRequest(urlParams,getString(R.string.server_new_list));
	}
}
