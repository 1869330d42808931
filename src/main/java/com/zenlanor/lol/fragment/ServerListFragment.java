/*
 * Base fragment for paged server lists. onCreateView builds a pull-to-refresh list, resets to page
 * 1 and calls request. Each reply goes to onLoaded, which parses data[listKey] into T with Gson,
 * appends the items, stores data.total and tells the list whether more pages remain. At the bottom
 * the list calls onLoadMore, which advances page and requests again. Subclasses supply the URL
 * resource, list key and element type through the constructor, plus the row view and the click
 * action.
 */
package com.zenlanor.lol.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.sdk.view.BaseRelativeItemView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 视频、直播页：从服务器分页取条目（data里的listKey列表与total），滚到底部取下一页，点击条目交给子类
 */
public abstract class ServerListFragment<T> extends Fragment implements CYouPullToRefreshListView.OnLoadListener,
		AdapterView.OnItemClickListener {
	/**
	 * String resource id of the path appended to the server root.
	 */
	private final int urlId;
	private final String listKey;
	/**
	 * Full generic list type, e.g. List<LiveInfo>, so Gson knows the element class.
	 */
	private final Type listType;
	private final FinalHttp fh = new FinalHttp();
	private CYouPullToRefreshListView listView;
	private ItemAdapter adapter;
	private int page;

	protected ServerListFragment(int urlId, String listKey, Type listType) {
		this.urlId = urlId;
		this.listKey = listKey;
		this.listType = listType;
	}

	/** 新的列表单元 */
	protected abstract BaseRelativeItemView newItemView();

	protected abstract void onItemClick(T item);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new CYouPullToRefreshListView(getActivity());
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setonLoadListener(this);
		page = 1;
		request();
		return listView;
	}

	/** support-v4 r7 fails to save a pager page fragment that saved nothing */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(GlobalConstant.Main.PAGE, page);
	}

	private void request() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(GlobalConstant.Main.PAGE, page);
		params.put(GlobalConstant.Main.SIZE, GlobalConstant.SIZEVALUE);
		params.put(GlobalConstant.Main.APPID, GlobalConstant.APPIDVALUE);
		params.put(GlobalConstant.Main.DEVICETYPE, GlobalConstant.DEVICETYPEVALUE);
		// Captures the list this request was made for; a reply that arrives after the view was
		// recreated no longer matches listView and is dropped.
		final CYouPullToRefreshListView list = listView;
		fh.post(getString(com.zenlanor.mobileshow.R.string.server_root) + getString(urlId), NetUtilTools.getNetParams(params),
				NetUtilTools.contentType, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						if (list == listView) {
							onLoaded(t);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A failed request ends paging on the list it was made for.
						list.onNoMoreData();
					}
				});
	}

	private void onLoaded(String content) {
		try {
			// Expects an object with a data member that holds the list under listKey and a total
			// count.
			JsonObject data = JsonParser.parseString(content).getAsJsonObject().getAsJsonObject("data");
			List<T> items = new Gson().fromJson(data.get(listKey), listType);
			adapter.addMoreData(items);
			listView.setDatasize(data.get(GlobalConstant.NEWS.TOTAL).getAsInt());
			// E.g. with total 45, 40 loaded rows keep loading enabled, and 45 stop it.
			if (adapter.getCount() >= listView.getDatasize()) {
				listView.onNoMoreData();
			} else {
				listView.onLoadComplete();
			}
		} catch (RuntimeException e) {
			listView.onNoMoreData();
		}
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the request, so the request sends the next page number.
		page++;
		request();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition accounts for the list's header views, so the position maps to the
		// right item.
		onItemClick((T) parent.getItemAtPosition(position));
	}

	private class ItemAdapter extends CYouCustomerBaseAdapter<T> {
		ItemAdapter() {
			super(getActivity());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused and only rebound with setData; new rows come from the
			// subclass.
			BaseRelativeItemView view = convertView == null ? newItemView() : (BaseRelativeItemView) convertView;
			view.setData(getItem(position));
			return view;
		}
	}
}
