/*
 * Generic adapter that owns its item list and hands the building of each view to an
 * ItemViewBuilder, so one class serves lists and grids with different item layouts. The builder
 * gets the adapter's inflater and any recycled view.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.ArrayList;
import java.util.List;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表/网格适配器：数据在本类中，每项的视图由ItemViewBuilder生成
 */
public class GridItemAdapter<T> extends BaseAdapter {

	/** 生成(或复用convertView填充)一项的视图 */
	public interface ItemViewBuilder<T> {
		View getView(LayoutInflater inflater, T item, View convertView, ViewGroup parent);
	}

	private final LayoutInflater inflater;
	private final ItemViewBuilder<T> builder;
	/**
	 * The adapter's own list: callers' items are copied in, so later changes to their lists do not
	 * reach the adapter.
	 */
	private final List<T> items = new ArrayList<T>();

	public GridItemAdapter(LayoutInflater inflater, ItemViewBuilder<T> builder) {
		this.inflater = inflater;
		this.builder = builder;
	}

	/** 替换全部数据 */
	public void setItems(List<T> list) {
		// Clears the list and then hands off to addData, so observers get one change notification;
		// a null list leaves the adapter empty.
		items.clear();
		addData(list);
	}

	/** 追加一页数据 */
	public void addData(List<T> list) {
		// A null page adds nothing, but observers are still notified.
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return builder.getView(inflater, items.get(position), convertView, parent);
	}
}
