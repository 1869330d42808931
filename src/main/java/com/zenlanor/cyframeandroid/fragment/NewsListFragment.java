/*
 * Home news tab. When its view is created it shows the per-kind new-content counts stored in
 * SPUtil and requests page 1. Each load-more raises page and requests the next page, and the
 * adapter appends the items that come back. An empty page, isLast of 1 or a failed request ends
 * paging. Tapping an item opens WebViewActivity for link items and NewsDetailActivity for the
 * rest. refresh may be called before the view exists, and then it does nothing.
 */
package com.zenlanor.cyframeandroid.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.MainActivity;
import com.zenlanor.cyframeandroid.NewsDetailActivity;
import com.zenlanor.cyframeandroid.WebViewActivity;
import com.zenlanor.cyframeandroid.adapter.NewsListAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

/**
 * 首页资讯页：上方为各类新内容的数量（MainActivity按KIND_*存入SPUtil），下方为分页的最新资讯；
 * 点击资讯打开详情，链接资讯用WebViewActivity打开
 */
public class NewsListFragment extends Fragment {

	/** NewsListAdapter的type */
	private int kind;
	/**
	 * Preferences that hold the per-kind counts read by refresh.
	 */
	private SPUtil sp;
	private MainActivity activity;
	private TextView countTv;
	private CYouPullToRefreshListView listView;
	private NewsListAdapter adapter;
	/**
	 * Page number sent with each request; it starts at 1 and is raised by one before every
	 * load-more request.
	 */
	private int page = 1;
	/**
	 * One client is reused for every page request.
	 */
	private FinalHttp fh = new FinalHttp();

	public NewsListFragment(int kind, SPUtil sp, MainActivity activity) {
		this.kind = kind;
		this.sp = sp;
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		countTv = (TextView) view.findViewById(R.id.newsCountTv);
		listView = (CYouPullToRefreshListView) view.findViewById(R.id.newsLv);
		// The adapter starts empty; each page is appended through addMoreData.
		adapter = new NewsListAdapter(activity, new ArrayList<Map<String, Object>>(), CYouApp.getInstance(), kind);
		listView.setAdapter(adapter);
		listView.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {
			@Override
			public void onLoadMore() {
				page++;
				request();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions at or beyond the adapter count carry no news item and are ignored.
				if (position < adapter.getCount()) {
					open(adapter.getItem(position));
				}
			}
		});
		// refresh fills the count line now that countTv exists; then the first page is requested.
		refresh();
		request();
		return view;
	}

	/** 显示SPUtil中各类新内容的数量 */
	public void refresh() {
		if (countTv != null) {
			countTv.setText(activity.getString(R.string.main_news_counts, sp.getInt(GlobalConstant.KIND_NEWS, 0),
					sp.getInt(GlobalConstant.KIND_NOTICE, 0), sp.getInt(GlobalConstant.KIND_GUIDE, 0),
					sp.getInt(GlobalConstant.KIND_VIDEO, 0)));
		}
	}

	/**
	 * For page 2 the JSON body holds page 2 plus the size, appId and deviceType constants, and the
	 * URL is server_root followed by server_new_list.
	 */
	private void request() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", page);
		params.put("size", GlobalConstant.SIZEVALUE);
		params.put("appId", GlobalConstant.APPIDVALUE);
		params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		fh.post(activity.getString(R.string.server_root) + activity.getString(R.string.server_new_list),
				NetUtilTools.getNetParams(params), NetUtilTools.contentType, new AjaxCallBack<String>() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(String t) {
						Map<String, Object> map = new DataParser(activity).parseNewsList(t);
						// A null result (bad JSON or a nonzero status) or an empty newsList is
						// treated as the end of the list.
						if (map == null || ((List<?>) map.get("newsList")).isEmpty()) {
							listView.onNoMoreData();
							return;
						}
						adapter.addMoreData((List<Map<String, Object>>) map.get("newsList"));
						// The parser returns numbers as Double, so isLast arrives as 1.0 on the
						// last page; any other value lets the user load more.
						if (((Double) map.get("isLast")).intValue() == 1) {
							listView.onNoMoreData();
						} else {
							listView.onLoadComplete();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A failed request is handled the same way as the end of the list.
						listView.onNoMoreData();
					}
				});
	}

	private void open(Map<?, ?> item) {
		Intent intent;
		// isLink is optional; only a value of 1 opens "url" in WebViewActivity. Otherwise the
		// Double newsId is passed to the detail page as an int.
		if (item.get("isLink") != null && ((Double) item.get("isLink")).intValue() == 1) {
			intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url", item.get("url").toString());
		} else {
			intent = new Intent(activity, NewsDetailActivity.class);
			intent.putExtra("titleName", activity.getString(R.string.news_detail));
			intent.putExtra("newsid", ((Double) item.get("newsId")).intValue());
		}
		startActivity(intent);
	}

	/** support-v4 r7保存页面状态时要求有内容 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("kind", kind);
	}
}
