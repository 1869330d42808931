/*
 * Adapter contract for a list whose neighbouring rows form groups, marked by a shared header id
 * and shown under one header view.
 */
package com.zenlanor.cyframeandroid.widget.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 分组列表的适配器：getHeaderId相同的相邻行属于同一组，每组前显示getHeaderView给出的组头
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
