/*
 * Base list adapter that keeps its rows in mList, so subclasses only have to supply getView.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：数据在mList中，子类只需实现getView
 */
public abstract class CYouCustomerBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;

	public CYouCustomerBaseAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the view can bind before any data arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 替换全部数据 */
	public void setList(List<T> list) {
		// Keeps the caller's list itself, so a later addMoreData appends into that same list.
		mList = list;
		notifyDataSetChanged();
	}

	/** 追加一页数据 */
	public void addMoreData(List<T> list) {
		// The list is created on the first page; the page passed in must not be null.
		if (mList == null) {
			mList = new ArrayList<T>();
		}
		mList.addAll(list);
		notifyDataSetChanged();
	}
}
