/*
 * Fills one app_list_item row from a map, recycling convertView when given. Name and description
 * come from "appName" and "appDesc", and the icon address from "appIcon" goes to onLoadImage.
 * Subclasses supply the click action and the image loading.
 */
package com.zenlanor.cyframeandroid;

import java.util.Map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.strategy.cf.R;

/**
 * 应用/专题列表的一行：图标（appIcon，由onLoadImage加载）、名称（appName）和简介（appDesc）；点击一行调用onItemClick
 */
public abstract class AppItemCallback implements GridItemAdapter.ItemViewBuilder<Map<String, Object>> {

	public abstract void onItemClick(Map<String, Object> data);

	/**
	 * Not called by getView.
	 */
	public abstract void onLoadPager(int id, ImageView imageView);

	public abstract void onLoadImage(String imageUrl, ImageView targetView);

	@Override
	public View getView(LayoutInflater inflater, final Map<String, Object> item, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.appNameTv)).setText(text(item.get("appName")));
		((TextView) convertView.findViewById(R.id.appDescTv)).setText(text(item.get("appDesc")));
		// A missing icon key reaches onLoadImage as an empty string.
		onLoadImage(text(item.get("appIcon")), (ImageView) convertView.findViewById(R.id.appIconIv));
		// Re-bound on every call so a recycled row clicks through to the item it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
		return convertView;
	}

	/**
	 * Turns null into an empty string so missing keys show blank text.
	 */
	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}
}
