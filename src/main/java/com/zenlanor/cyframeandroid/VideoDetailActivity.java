/*
 * Shows a pull-to-refresh list of videos for one type, starting with a request for page 1. Each
 * successful reply has its items appended to the adapter and tells the list the server's total, so
 * the list knows how much remains. Empty or failed replies go through showLoadFailure, which shows
 * a no-data page when nothing has loaded yet, or marks the end of the list otherwise.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsListAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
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
	CYouCustomerBaseAdapter<Map<String,Object>> adapter=null;
	/**
	 * Set to true when a load after the first one brings nothing, and reset to false after any
	 * non-empty page.
	 */
	boolean loadEnd=false;
	@Override
	protected void settingInfo() {
		if (getIntent().getStringExtra("titleName")!=null) {
			this.titleName = getIntent().getStringExtra("titleName");	
		}
		else {
			this.titleName = mResources.getString(R.string.video_title);
		}
		this.myTitleListener = new VideoDetailTitleListener(this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_newslist);
		listView = (CYouPullToRefreshListView) contentLayout.findViewById(R.id.cardsLv);
		listView.setOnItemClickListener(new VideoDetailItemClickListener(this));
		listView.setonLoadListener(new VideoDetailLoadListener(this));
	} 

	@Override
	protected void initData() {
		// A missing "type" extra counts as 0 here but as 11 in the request below, so without the
		// extra the plain adapter is used while kind 11 is requested.
		if (getIntent().getIntExtra("type", 0)==1) {
			adapter = new NewsListAdapter(mContext,mApp.imageLoader,mApp, getIntent().getIntExtra("type", 0));
		}else{
			adapter = new NewsListAdapter(mContext,mApp.imageLoader,mApp);
		}
		listView.setAdapter(adapter);
		page = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("newsKinds", getIntent().getIntExtra("type", 11));
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, mResources.getString(R.string.game_video_detail));
	}

	@Override
	protected void onNetSuccess(String content) {
		super.onNetSuccess(content);
		DataParser dataParser = new DataParser(mContext);
		Map<String, Object> map = dataParser.parseNewsList(content);
		if (map == null) {
			showLoadFailure();
		} else {
			if (map.get("newsList") != null) {
				List<Map<String,Object>> newsList = (List<Map<String,Object>>) map.get("newsList");
				if (newsList != null && newsList.size() > 0) {
					adapter.addMoreData(newsList);
					// The total is converted through Double because the parser can give whole
					// numbers as doubles; for example "25.0" becomes 25.
					listView.setDatasize((int) Double.parseDouble(map.get("total").toString()));
					listView.onLoadComplete();
					loadEnd=false;
				} else {
					showLoadFailure();
				}
			} else {
				showLoadFailure();
			}

		}
	
	}
	
	public void showLoadFailure() {
		// No items loaded yet means a full-screen no-data page; otherwise the list only shows its
		// no-more-data footer.
		if (adapter.getCount() == 0) {
			showNotDataPage(-1);

		} else {
			loadEnd=true;
			listView.onNoMoreData();
		}
	}

	@Override
	protected void onNetFailure(String cause) {
		showLoadFailure();
	}

	@Override
	protected void refreshDateFromNot() {
		// Rebuilds the view and the adapter and starts again from page 1, dropping any items
		// already loaded.
		initView();
		initData();
	}

}
