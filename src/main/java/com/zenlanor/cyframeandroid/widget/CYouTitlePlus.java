/*
 * Inflates a title layout with a left image, a title text and a right image, and sends clicks on
 * all three through one onClick to the MyTitlePlusListener set by setMyTitlePlusPListener.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

/**
 * 自定义标题栏：左图、标题、右图，由BaseActivity.setCustomTitleView放入页面顶部。
 */
public class CYouTitlePlus extends RelativeLayout implements View.OnClickListener {

	public interface MyTitlePlusListener {
		void setLeftClick(View v);

		void setMidClick(View v);

		void setMidRightClick(View v);

		void setRightClick(View v);
	}

	public ImageView titleLeftIv;
	public TextView titleTv;
	public ImageView titleRightIv;
	private MyTitlePlusListener listener;

	public CYouTitlePlus(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.cyou_title_plus, this);
		titleLeftIv = (ImageView) findViewById(R.id.titleLeftIv);
		titleTv = (TextView) findViewById(R.id.titleTv);
		titleRightIv = (ImageView) findViewById(R.id.titleRightIv);
		titleLeftIv.setOnClickListener(this);
		titleTv.setOnClickListener(this);
		titleRightIv.setOnClickListener(this);
	}

	public void setMyTitlePlusPListener(MyTitlePlusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are ignored.
		if (listener == null) {
			return;
		}
		// Finds the source by reference; any view that is neither the left image nor the title
		// goes to setRightClick, and the right image is the only other view given this listener.
		if (v == titleLeftIv) {
			listener.setLeftClick(v);
		} else if (v == titleTv) {
			listener.setMidClick(v);
		} else {
			listener.setRightClick(v);
		}
	}
}
