/*
 * Binds article rows from maps: title, lead, and a line joining source and date. It uses the
 * article_list_item layout, which is reused when the list recycles a view.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * 文章列表（小说、趣味文章）的行：标题、导语、来源和日期。
 */
public class NovelAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

	public NovelAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.article_list_item, parent, false);
		}
		// The last line joins source and date with a space and then trims, so no stray space is
		// left when one is missing; an empty source gives just the date.
		Map<String, Object> item = mList.get(position);
		((TextView) convertView.findViewById(R.id.article_title)).setText(text(item, GlobalConstant.NEWS.TITLE));
		((TextView) convertView.findViewById(R.id.article_lead)).setText(text(item, "newsLead"));
		((TextView) convertView.findViewById(R.id.article_date)).setText(
				(text(item, GlobalConstant.NEWS.SOURCE) + " " + text(item, GlobalConstant.NEWS.DATE)).trim());
		return convertView;
	}

	/**
	 * Missing keys become empty strings, which the trimmed source-date line relies on.
	 */
	private static String text(Map<String, Object> item, String key) {
		Object value = item.get(key);
		return value == null ? "" : value.toString();
	}
}
