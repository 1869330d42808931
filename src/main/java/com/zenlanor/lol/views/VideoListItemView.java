/*
 * Binds either a VideoInfo or a LiveInfo to the same row layout, choosing by the type given to
 * setType. The data object must match that type or the cast fails.
 */
package com.zenlanor.lol.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.lol.bean.VideoInfo;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.zenlanor.strategy.cf.R;

/**
 * 视频列表单元
 */
public class VideoListItemView extends BaseRelativeItemView{

	/**
	 * Starts at 0, which matches neither branch in setData. Until setType is called, setData
	 * changes nothing.
	 */
	private int type;// 1为普通视频，2为直播间视频
	private TextView pvNumView,nameView;
	private ImageView photoView;
	/**
	 * Keeps the last VideoInfo bound under type 1. Type 2 binds leave it as it was.
	 */
	private VideoInfo video;
	
	public VideoListItemView(Context context) {
		super(context);
	}

	public VideoListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected void inflateLayout() {
		View view=inflater.inflate(R.layout.item_view_video_list, null);
		addView(view);
	}

	@Override
	protected void findViews() {
		photoView=(ImageView) findViewById(R.id.item_view_video_list_photo);
		pvNumView=(TextView) findViewById(R.id.item_view_video_list_pvnum);
		nameView=(TextView) findViewById(R.id.item_view_video_list_name);
	}



	@Override
	public void setData(Object data) {
		if(type==1){
			video=(VideoInfo) data;
			if(video!=null){
				loadImage(photoView, video.getPhotoUrl());
				// Appending an empty string turns the count into text for setText.
				setText(pvNumView, video.getPlayCount()+"");
				setText(nameView, video.getName());
			}
		}else if(type==2){
			LiveInfo item=(LiveInfo) data;
			if(item!=null){
				loadImage(photoView, item.getPhotoUrl());
				setText(pvNumView, item.getPvNum()+"");
				setText(nameView, item.getTitle());
				
			}
		}
	}

	

}
