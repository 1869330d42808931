/*
 * Fills each decoration row from a map keyed by DECOR constants: name, a cost line, a buildable
 * count and a picture loaded through the app's image loader. Missing values show as empty text.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.util.GlobalConstant.DECOR;
import com.zenlanor.strategy.cf.R;

/**
 * 装饰品列表：图片、名称、所需金币/圣水/宝石和可建造数量
 */
public class DecorationListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

	private final CYouApp app;

	public DecorationListAdapter(Context context, CYouApp app) {
		super(context);
		this.app = app;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled view is reused as it is, so every field below is rewritten to clear
			// values from a previous row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.decoration_list_item, null);
		}
		Map<String, Object> item = getItem(position);
		((TextView) convertView.findViewById(R.id.decoName)).setText(text(item, DECOR.NAME));
		StringBuilder cost = new StringBuilder();
		appendCost(cost, R.string.deco_gold, text(item, DECOR.JB));
		appendCost(cost, R.string.deco_elixir, text(item, DECOR.HS));
		appendCost(cost, R.string.deco_gem, text(item, DECOR.BS));
		((TextView) convertView.findViewById(R.id.decoCost)).setText(cost);
		((TextView) convertView.findViewById(R.id.decoCount)).setText(mContext.getString(R.string.deco_count,
				text(item, DECOR.KJZS)));
		app.imageLoader.display((ImageView) convertView.findViewById(R.id.decoPic), text(item, DECOR.PIC));
		return convertView;
	}

	/** 只列出需要的资源（空或0不显示） */
	private void appendCost(StringBuilder cost, int label, String value) {
		// Skips empty and "0" values and puts two spaces between the parts. With JB "100", HS "0"
		// and BS "", the line is the gold label followed by 100.
		if (value.length() > 0 && !"0".equals(value)) {
			cost.append(cost.length() > 0 ? "  " : "").append(mContext.getString(label)).append(value);
		}
	}

	/**
	 * Turns a missing key into an empty string, which appendCost then skips.
	 */
	private static String text(Map<String, Object> item, String key) {
		Object value = item.get(key);
		return value == null ? "" : value.toString();
	}
}
