package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.DataAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsListAdapter;
import com.zenlanor.cyframeandroid.data.DataParser;
import com.zenlanor.cyframeandroid.util.AppConstants;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表界面 Activity
 */

public class NewsListActivity extends BaseActivity {

	private CYouPullToRefreshListView listView = null;
	DataAdapter<Map<String, Object>> adapter = null;
	int page;
	/**
	 * Set when a page fails while items are already shown; cleared by the next page that loads
	 * successfully.
	 */
	boolean loadingFailed = false;// 加载失败标识

	@Override
	public void initViews() {
		setContentLayout(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) contentView
				.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new NewsItemClickListener(NewsListActivity.this));
		listView.setonLoadListener(new NewsLoadMoreListener(NewsListActivity.this));
	}

	@Override
	public void initData() {
		
		// Type 1 uses NewsListAdapter, which also takes appInfo and the type. Any other value, or
		// no extra, uses NewsAdapter.
		if(getIntent().getIntExtra("type", 0)==1){
			adapter = new NewsListAdapter(context,items,appInfo,getIntent().getIntExtra("type", 0));
		}else{
			adapter  = new NewsAdapter(context, items);
		}
		listView.setAdapter(adapter);
		page = 1;

		params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("size", AppConstants.PAGE_SIZE);
		params.put("appId", AppConstants.APP_ID);
		params.put("deviceType", AppConstants.DEVICE_TYPE);
		
		// The list is filtered by newsKinds only when the caller supplies it.
		if(getIntent().getStringExtra("newsKinds")!=null){
			params.put("newsKinds", getIntent().getStringExtra("newsKinds"));
		}
		 
		requestData(params, getString(R.string.server_new_list));
	}

	@Override
	protected void initTitle() {
		if(getIntent().getStringExtra("titleName")!=null){
			title = getIntent().getStringExtra("titleName");
		}else{
			title = resources.getString(R.string.newlist_title);
		}
		listener = new NewsListListener(NewsListActivity.this);
	}


	@Override
	protected void initPage() {
		initViews();
		initData();
	}

	@Override
	protected void onDataLoaded(String result) {
		super.onDataLoaded(result);

		DataParser dataParser = new DataParser(context);
		Map<String, Object> newsMap = dataParser.parseNewsList(result);
		if (newsMap == null) {
			handleLoadFailure();
		} else {
			if (newsMap.get("newsList") != null) {
				

				List<Map<String, Object>> datas = (List<Map<String, Object>>) (newsMap
						.get("newsList"));

				if (datas != null && datas.size() > 0) {
					adapter.appendData(datas);

					listView.setDatasize((int) Double.parseDouble(newsMap.get(
							"total").toString()));
					 
					listView.setLast(((int) Double.parseDouble(newsMap.get(
							"isLast").toString())) == 1);

					listView.onLoadComplete(); // 记住结束下拉刷新状态
					loadingFailed = false;
				} else {
					handleLoadFailure();
				}

			} else {
				handleLoadFailure();
			}

		}
	}

	/**
	 * 处理数据加载错误，第一页失败给出状态提示，其他页失败采用上拉加载失败处理
	 * 
	 * @Title: handleLoadFailure
	 */
	public void handleLoadFailure() {

		if (adapter.getCount() == 0) {// 第一页列表为空
			showStatus(-1);

		} else {
			loadingFailed = true;
			listView.onLoadFailed(); // 上拉加载失败处理
		}

	}
	

	@Override
	protected void onLoadError(String error) {
		handleLoadFailure();

	}

}
