/*
 * Binds a LiveInfo to a list row, showing its picture, name and title, plus a count written
 * through the live_num format string.
 */
package com.zenlanor.lol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

/**
 * 主播列表单元
 */
public class LiveListItemView extends BaseRelativeItemView{

    private TextView pvNumView,nameView,titleView;
	private ImageView photoView;
	private String liveNumFormat;
	
	public LiveListItemView(Context context) {
		super(context);
	}

	public LiveListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LiveListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void inflateLayout() {
		View view=inflater.inflate(R.layout.item_view_live_list, null);
		addView(view);
		// The count format is read here, not in findViews, and setData needs it to be set before
		// any bind.
		liveNumFormat=context.getResources().getString(R.string.live_num);
	}

	@Override
	protected void findViews() {
		photoView=(ImageView) findViewById(R.id.item_view_live_list_photo);
		pvNumView=(TextView) findViewById(R.id.item_view_live_list_pvnum);
		nameView=(TextView) findViewById(R.id.item_view_live_list_name);
		titleView=(TextView) findViewById(R.id.tv_item_live_title);
	}

	@Override
	public void setData(Object data) {
		LiveInfo item=(LiveInfo) data;
		// A null item binds nothing, so a reused row keeps the text and picture it showed before.
		if(item!=null){
			loadImage(photoView, item.getPhotoUrl());
			setText(pvNumView, String.format(liveNumFormat, item.getPvNum()));
			setText(nameView, item.getName());
			setText(titleView, item.getTitle());
		}
	}

	

}
