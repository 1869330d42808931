package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.DataAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsListAdapter;
import com.zenlanor.cyframeandroid.data.DataParser;
import com.zenlanor.cyframeandroid.util.AppConstants;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>功能描述：视听页面
 */
 public class VideoDetailActivity extends BaseActivity {
	private CYouPullToRefreshListView listView = null;
	int page;
	DataAdapter<Map<String,Object>> adapter=null;
	boolean loadEnd=false;
	@Override
	protected void initTitle() {
		if (getIntent().getStringExtra("titleName")!=null) {
			this.titleText = getIntent().getStringExtra("titleName");	
		}
		else {
			this.titleText = res.getString(R.string.video_title);
		}
		this.titleBarListener = new VideoDetailTitleListener(this);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) rootView.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new VideoDetailItemClickListener(this));
		listView.setonLoadListener(new VideoDetailLoadListener(this));
	} 

	@Override
	protected void initData() {
		// A missing "type" gives 0 here, so the plain adapter is used, while the request further
		// down falls back to kind 11.
		if (getIntent().getIntExtra("type", 0)==1) {
			adapter = new NewsListAdapter(context,this.imageLoader,this.appConfig, getIntent().getIntExtra("type", 0));
		}else{
			adapter = new NewsListAdapter(context,this.imageLoader,this.appConfig);
		}
		listView.setAdapter(adapter);
		page = 1;
		requestParams = new HashMap<String, Object>();
		requestParams.put("page", page);
		requestParams.put("size", AppConstants.PAGE_SIZE);
		requestParams.put("appId", AppConstants.APP_ID);
		requestParams.put("newsKinds", getIntent().getIntExtra("type", 11));
		requestParams.put("deviceType", AppConstants.DEVICE_TYPE);
		request(requestParams, res.getString(R.string.game_video_detail));
	}

	@Override
	protected void onContentLoaded(String content) {
		super.onContentLoaded(content);
		DataParser dataParser = new DataParser(context);
		Map<String, Object> map = dataParser.parseNewsList(content);
		if (map == null) {
			showLoadFailure();
		} else {
			if (map.get("newsList") != null) {
				List<Map<String,Object>> newsList = (List<Map<String,Object>>) map.get("newsList");
				if (newsList != null && newsList.size() > 0) {
					adapter.appendItems(newsList);
					// total is read through its text as a Double, so a JSON number like "35.0"
					// becomes 35. Integer.parseInt would reject it.
					listView.setDatasize((int) Double.parseDouble(map.get("total").toString()));
					listView.onLoadFinished();
					loadEnd=false;
				} else {
					showLoadFailure();
				}
			} else {
				showLoadFailure();
			}

		}
	
	}
	
	/**
	 * With no items at all, the error page is shown. Otherwise loadEnd is set and the list footer
	 * reports no more data.
	 */
	public void showLoadFailure() {
		if (adapter.getCount() == 0) {
			showLoadError(-1);

		} else {
			loadEnd=true;
			listView.showNoMoreData();
		}
	}

	@Override
	protected void onLoadError(String cause) {
		// A network error takes the same path, so a failed later page looks the same as the end of
		// the data.
		showLoadFailure();
	}

	@Override
	protected void reload() {
		// Rebuilds the view and the request, which sends page 1 with a new empty adapter.
		initView();
		initData();
	}

}
