/*
 * Shows a paged news list in a pull-to-refresh list view, fed by one POST request per page.
 * initData builds the adapter and requests page 1, adding the appId and newsKinds extras when
 * given. Each successful response appends its newsList to the adapter and sets the list's total
 * size and last-page state. Unparsable, empty or failed responses go to handleLoadFailure, which
 * shows the no-data page when nothing is loaded yet and otherwise marks the load-more footer as
 * failed.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsListAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表界面 Activity
 */

public class NewsListActivity extends BaseActivity {

	private CYouPullToRefreshListView listView = null;
	CYouCustomerBaseAdapter<Map<String, Object>> adapter = null;
	/**
	 * The adapter's data; addMoreData appends each page's rows to it.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	int page;
	/**
	 * True after a page fails while rows are shown; reset by the next successful page.
	 */
	boolean loadingFailed = false;// 加载失败标识

	@Override
	public void initView() {
		setCyouContentView(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new NewsItemClickListener(NewsListActivity.this));
		listView.setonLoadListener(new NewsLoadMoreListener(NewsListActivity.this));
	}

	@Override
	public void initData() {
		
		// Type 1 uses NewsListAdapter, which also takes mApp and the type. Any other value, or
		// no extra, uses it with type 0.
		if(getIntent().getIntExtra("type", 0)==1){
			adapter = new NewsListAdapter(mContext,items,mApp,getIntent().getIntExtra("type", 0));
		}else{
			adapter  = new NewsListAdapter(mContext, items, mApp, 0);
		}
		listView.setAdapter(adapter);
		// Sent as "page"; this class only ever sets it to 1.
		page = 1;

		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		// The appId extra overrides GlobalConstant.APPIDVALUE for this request.
		urlParams.put("appId", getIntent().getIntExtra("appId", GlobalConstant.APPIDVALUE));
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		
		if(getIntent().getStringExtra("newsKinds")!=null){
			urlParams.put("newsKinds", getIntent().getStringExtra("newsKinds"));
		}
		 
		sendPostRequest(urlParams, getString(R.string.server_new_list));
	}

	@Override
	protected void settingInfo() {
		if(getIntent().getStringExtra("titleName")!=null){
			titleName = getIntent().getStringExtra("titleName");
		}else{
			titleName = mResources.getString(R.string.newlist_title);
		}
		myTitleListener = new NewsListListener(NewsListActivity.this);
	}


	@Override
	protected void refreshDateFromNot() {
		// Rebuilds the views and adapter and resends the page-1 request.
		initView();
		initData();
	}

	@Override
	protected void onNetSuccess(String result) {
		super.onNetSuccess(result);

		DataParser dataParser = new DataParser(mContext);
		Map<String, Object> newsMap = dataParser.parseNewsList(result);
		if (newsMap == null) {
			handleLoadFailure();
		} else {
			if (newsMap.get("newsList") != null) {
				

				List<Map<String, Object>> datas = (List<Map<String, Object>>) (newsMap
						.get("newsList"));

				if (datas != null && datas.size() > 0) {
					adapter.addMoreData(datas);

					// total and isLast arrive as double text such as "35.0" and "1.0"; an isLast
					// of 1 marks the last page.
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

		// A count of 0 means no page has loaded, so the whole screen shows the no-data state
		// instead of the footer.
		if (adapter.getCount() == 0) {// 第一页列表为空
			showNotDataPage(-1);

		} else {
			loadingFailed = true;
			listView.onNoMoreData(); // 上拉加载失败处理
		}

	}
	

	@Override
	protected void onNetFailure(String error) {
		// Unlike onNetSuccess, this does not call the super method; all handling is in
		// handleLoadFailure.
		handleLoadFailure();

	}

}
