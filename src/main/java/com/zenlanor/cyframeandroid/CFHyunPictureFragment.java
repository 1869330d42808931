/*
 * One picture category shown as a paged list of picture groups. onCreateView reads the category id
 * from the arguments, wires the list, resets to page 1 and requests it. Each request posts page,
 * size and category to the news-list endpoint. A successful response appends groups and updates
 * the last-page flag, while an empty response or a failure marks the list as having no more data.
 * A tap opens the group's image addresses in the picture pager starting at image 0.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.lib.widget.picandroid.HyunPicturePagersActivity;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 炫图的一个分类：按分类id分页列出图片组（缩略图、标题、张数），点击打开图片组。
 */
public class CFHyunPictureFragment extends Fragment {

	/**
	 * Argument and saved-state keys shared by newInstance, onCreateView and onSaveInstanceState.
	 */
	private static final String CATEGORY_ID = "categoryId";
	private static final String TITLE = "title";
	private static final String PAGE = "page";

	private String categoryId;
	/**
	 * 1-based page number; incremented before each load-more request and reset to 1 whenever the
	 * view is created.
	 */
	private int pageIndex = 1;
	private CYouPullToRefreshListView listView;
	private GroupAdapter adapter;
	/**
	 * One HTTP client per fragment; the User-Agent header is added when the view is created.
	 */
	private final FinalHttp fh = new FinalHttp();

	/**
	 * The arguments stored here are read back in onCreateView.
	 */
	public static Fragment newInstance(String categoryId, String title) {
		CFHyunPictureFragment fragment = new CFHyunPictureFragment();
		Bundle args = new Bundle();
		args.putString(CATEGORY_ID, categoryId);
		args.putString(TITLE, title);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		categoryId = getArguments().getString(CATEGORY_ID);
		fh.addHeader("User-Agent", DeviceUtil.getUA(getActivity()));
		View view = inflater.inflate(R.layout.fragment_hyun_picture, container, false);
		listView = (CYouPullToRefreshListView) view.findViewById(R.id.lv_hyun_picture);
		adapter = new GroupAdapter();
		listView.setAdapter(adapter);
		listView.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

			@Override
			public void onLoadMore() {
				pageIndex = pageIndex + 1;
				loadPage();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItemAtPosition accounts for list headers, so the cast receives the group map
				// itself.
				openGroup((Map<String, Object>) parent.getItemAtPosition(position));
			}
		});
		// A recreated view gets a new empty adapter, so loading restarts at page 1.
		pageIndex = 1;
		loadPage();
		return view;
	}

	/** support-v4 r7的ViewPager页面在保存状态时须保存了内容 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(PAGE, pageIndex);
	}

	private void loadPage() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("page", pageIndex);
		params.put("size", GlobalConstant.SIZEVALUE);
		params.put("appId", GlobalConstant.APPIDVALUE);
		params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		// The category id is sent under the NEWSKINDS key.
		params.put(GlobalConstant.NEWS.NEWSKINDS, categoryId);
		String url = getString(R.string.server_root) + getString(R.string.server_new_list);
		fh.post(url, NetUtilTools.getNetParams(params), NetUtilTools.contentType, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// Response arrived after the fragment was detached; nothing is updated.
				if (getActivity() == null) {
					return;
				}
				Map<String, Object> map = new DataParser(getActivity()).parseNewsList(t);
				// A null parse result or a missing "newsList" is treated as an empty page.
				List<Map<String, Object>> groups = map == null ? null : (List<Map<String, Object>>) map.get("newsList");
				if (groups == null || groups.isEmpty()) {
					listView.onNoMoreData();
					return;
				}
				adapter.addMoreData(groups);
				// Numbers arrive parsed as doubles, so "1.0" becomes 1 and sets the last flag; any
				// other value clears it, and an absent key leaves the flag unchanged.
				if (map.get("isLast") != null) {
					listView.setLast((int) Double.parseDouble(map.get("isLast").toString()) == 1);
				}
				listView.onLoadComplete();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// listView is null if the view was never created.
				if (listView != null) {
					listView.onNoMoreData();
				}
			}
		});
	}

	private void openGroup(Map<String, Object> group) {
		Intent intent = new Intent(getActivity(), HyunPicturePagersActivity.class);
		Object urls = group.get(GlobalConstant.HYUNPIC.IMG_URLS);
		// Copied into an ArrayList for the extra; a missing or non-list value sends an empty list.
		intent.putExtra("imggroup", urls instanceof List ? new ArrayList<String>((List<String>) urls) : new ArrayList<String>());
		intent.putExtra(GlobalConstant.HYUNPIC.TITLE, text(group, GlobalConstant.HYUNPIC.TITLE));
		intent.putExtra(GlobalConstant.HYUNPIC.INTRO, text(group, GlobalConstant.HYUNPIC.INTRO));
		intent.putExtra("index", 0);
		startActivity(intent);
	}

	/**
	 * Null-safe string lookup: a missing key gives an empty string.
	 */
	private static String text(Map<String, Object> item, String key) {
		Object value = item.get(key);
		return value == null ? "" : value.toString();
	}

	/** 图片组的行：缩略图、标题、张数和日期 */
	private class GroupAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

		GroupAdapter() {
			// Built inside onCreateView, where getActivity is attached.
			super(getActivity());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.hyun_picture_item, parent, false);
			}
			Map<String, Object> group = mList.get(position);
			CYouApp.getInstance().imageLoader.display(convertView.findViewById(R.id.hyun_item_pic),
					text(group, GlobalConstant.HYUNPIC.SMALL_PIC));
			((TextView) convertView.findViewById(R.id.hyun_item_title)).setText(text(group, GlobalConstant.HYUNPIC.TITLE));
			Object count = group.get(GlobalConstant.HYUNPIC.IMG_COUNT);
			// The count may arrive as a double such as "12.0", which is formatted as 12; a missing
			// count gives an empty string.
			String countText = count == null ? "" : mContext.getString(R.string.hyun_picture_count, (int) Double.parseDouble(count.toString()));
			((TextView) convertView.findViewById(R.id.hyun_item_count)).setText(
					(countText + " " + text(group, GlobalConstant.HYUNPIC.IMG_DATE)).trim());
			return convertView;
		}
	}
}
