package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenlanor.cyframeandroid.adapter.NovelAdapter;
import com.zenlanor.cyframeandroid.data.DataParser;
import com.zenlanor.cyframeandroid.util.AppConstants;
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
	/**
	 * Pages count from 1; onLoadMore moves this forward before each further request.
	 */
	int pageIndex = 1;

	@Override
	protected void initTitleBar() {
		titleText = getString(R.string.cf_novel);
		backListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	@Override
	protected void initViews() {	
		setContentLayout(R.layout.activity_novel);
		listView = (CYouPullToRefreshListView) contentView
				.findViewById(R.id.lv_cf_novel);
		listView.setonLoadListener(new OnLoadListener() {

			@Override
			public void onLoadMore() {
				pageIndex = pageIndex + 1;
				if (listView.isLast() && !loadFinished) {
					// initData reads pageIndex, so this request asks for the page just
					// incremented.
					initData();
				}else {
					listView.onLoadComplete();
					finish();
				}
			}

		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		errorView = contentView.findViewById(R.id.system_error);
		errorView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				reload();
			}
		});
		newsAdapter = new NovelAdapter(this);
		listView.setAdapter(newsAdapter);
	}

	@Override
	public void reload() {
		initData();
		errorView.setVisibility(View.GONE);
	}

	public void showLoadError() {
		// 加载失败，判断是不是首次加载
		if (newsAdapter.getCount() == 0) {
			// The full error view appears only when nothing has loaded yet; otherwise paging just
			// ends.
			errorView.setVisibility(View.VISIBLE);
		} else {
			loadFinished = true;
			this.listView.onLoadEnd();
		}
	}

	@Override
	protected void onRequestSuccess(final String message) {
		// Here the base handler runs before parsing, not after it as in AllStrategyListActivtiy.
		super.onRequestSuccess(message);
		DataParser loader = new DataParser(context);
		Map<String, Object> map = loader.parseNewsList(message);
		if (map == null) {
			showLoadError();
		} else if (map.get("newsList") != null) {
			List<Map<String, Object>> fansLs = (List<Map<String, Object>>) map.get("newsList");
			if (fansLs != null && fansLs.size() > 0) {
				newsAdapter.addItems(fansLs);
				// total and isLast are optional. When present they may be decimal strings, so 1.0
				// for isLast counts as last.
				if (map.get("total") != null) {
					listView.setDatasize((int) Double.parseDouble(map
							.get("total").toString()));
				}
				if (map.get("isLast") != null) {
					// isLast is true only when the value truncates to exactly 1.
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
		// newsKinds selects which kind of news this list shows. The summary screen sends the same
		// request with a different kind.
		requestParams.put("newsKinds", AppConstants.NOVEL_NEWS_KINDS);
		sendRequest(requestParams,getString(R.string.server_new_list));
	}
}
