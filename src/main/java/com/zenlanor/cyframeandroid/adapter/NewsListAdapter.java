/*
 * Binds news rows from maps holding newsTitle, newsLead, newsDate and newsPic, with missing text
 * shown as empty. The picture appears only in lists of type 1 and is loaded through
 * app.imageLoader. The other constructors chain down to the first, which alone accepts an initial
 * list.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.strategy.cf.R;

/**
 * 资讯列表适配器：每行标题、导语和日期；type为1时行首显示资讯图片(newsPic)
 */
public class NewsListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

	private final CYouApp app;
	private final int type;

	public NewsListAdapter(Context context, List<Map<String, Object>> list, CYouApp app, int type) {
		super(context);
		// The given list is kept as it is and may be null, in which case the adapter is empty
		// until data is added.
		this.mList = list;
		this.app = app;
		this.type = type;
	}

	/** 数据由addMoreData追加；图片用的imageLoader即app.imageLoader */
	public NewsListAdapter(Context context, FinalBitmap imageLoader, CYouApp app, int type) {
		// The cast is needed because a bare null would match both this constructor and the first
		// one, making the call ambiguous.
		this(context, (List<Map<String, Object>>) null, app, type);
	}

	public NewsListAdapter(Context context, FinalBitmap imageLoader, CYouApp app) {
		// Type 0 means rows never show a picture.
		this(context, imageLoader, app, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, parent, false);
		}
		Map<String, Object> item = getItem(position);
		((TextView) convertView.findViewById(R.id.newsTitleTv)).setText(text(item, "newsTitle"));
		((TextView) convertView.findViewById(R.id.newsLeadTv)).setText(text(item, "newsLead"));
		((TextView) convertView.findViewById(R.id.newsDateTv)).setText(text(item, "newsDate"));
		ImageView picIv = (ImageView) convertView.findViewById(R.id.newsPicIv);
		// Both branches set visibility because a recycled view may still be showing another row's
		// picture.
		if (type == 1 && item.get("newsPic") != null) {
			picIv.setVisibility(View.VISIBLE);
			app.imageLoader.display(picIv, item.get("newsPic").toString());
		} else {
			picIv.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static String text(Map<String, Object> item, String key) {
		// Missing keys show as empty text rather than "null".
		return item.get(key) == null ? "" : item.get(key).toString();
	}
}
