/*
 * Title bar built in code: the set methods only store colours, drawable ids, text and the
 * listener, and initContent then builds a 50dp bar with a left button, a centred single-line title
 * and a right button, plus a 2dp shadow strip below. The left button calls the listener or, with
 * none set, finishes the hosting Activity; the right button only calls the listener. After
 * initContent, stored fields reach the screen only through updateTitle, updateRightDrawable and
 * setLeftVisible, which change the built views.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左按钮、居中标题、右按钮（右图为0时不显示）和底部阴影。先调用各set方法，再initContent()。
 */
public class CYouTitle extends RelativeLayout {

	public interface MyTitleListener {
		void setLeftClick(View v);

		void setRightClick(View v);
	}

	private int bg_color;
	private int left_drawable;
	private int right_drawable;
	private int shadow_drawable;
	private int titleTextColor;
	private String strTitle = "";
	private MyTitleListener myTitleListener;
	private TextView titleTv;
	private ImageView leftIv;
	private ImageView rightIv;

	public CYouTitle(Context context) {
		super(context);
	}

	public void setBg_color(int bg_color) {
		this.bg_color = bg_color;
	}

	public void setLeft_drawable(int left_drawable) {
		this.left_drawable = left_drawable;
	}

	public void setRight_drawable(int right_drawable) {
		this.right_drawable = right_drawable;
	}

	public void setShadow_drawable(int shadow_drawable) {
		this.shadow_drawable = shadow_drawable;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public void setMyTitleListener(MyTitleListener myTitleListener) {
		this.myTitleListener = myTitleListener;
	}

	public void initContent() {
		int height = dp(50);
		RelativeLayout bar = new RelativeLayout(getContext());
		// A fixed id lets the shadow sit BELOW the bar through a RelativeLayout rule.
		bar.setId(1);
		// bg_color is passed as a resource id, not as a colour value.
		bar.setBackgroundResource(bg_color);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));

		leftIv = new ImageView(getContext());
		leftIv.setImageResource(left_drawable);
		leftIv.setScaleType(ImageView.ScaleType.CENTER);
		leftIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener, the click closes the screen when the context is an Activity
				// and does nothing otherwise.
				if (myTitleListener != null) {
					myTitleListener.setLeftClick(v);
				} else if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		LayoutParams lp = new LayoutParams(height, height);
		lp.addRule(ALIGN_PARENT_LEFT);
		bar.addView(leftIv, lp);

		rightIv = new ImageView(getContext());
		rightIv.setScaleType(ImageView.ScaleType.CENTER);
		rightIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myTitleListener != null) {
					myTitleListener.setRightClick(v);
				}
			}
		});
		lp = new LayoutParams(height, height);
		lp.addRule(ALIGN_PARENT_RIGHT);
		bar.addView(rightIv, lp);
		// A right drawable of 0 leaves the button invisible while it still takes up its slot.
		updateRightDrawable(right_drawable);

		titleTv = new TextView(getContext());
		// titleTextColor is a colour value, unlike the other int fields, which are resource ids.
		titleTv.setTextColor(titleTextColor);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleTv.setSingleLine(true);
		titleTv.setGravity(Gravity.CENTER);
		titleTv.setText(strTitle);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		// Side margins as wide as the buttons keep the title centred and clear of both; e.g. at
		// density 2 the buttons are 100px, so the title spans the width minus 200px.
		lp.leftMargin = lp.rightMargin = height;
		bar.addView(titleTv, lp);

		View shadow = new View(getContext());
		shadow.setBackgroundResource(shadow_drawable);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
		lp.addRule(BELOW, 1);
		addView(shadow, lp);
	}

	/** 显示或隐藏左按钮（initContent之后） */
	public void setLeftVisible(boolean visible) {
		// INVISIBLE keeps the slot, so the title stays centred while the button is hidden.
		leftIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void updateTitle(String str) {
		strTitle = str;
		// Before initContent only the stored text changes, and initContent shows it later.
		if (titleTv != null) {
			titleTv.setText(str);
		}
	}

	public void updateRightDrawable(int drawable) {
		right_drawable = drawable;
		if (drawable == 0) {
			rightIv.setVisibility(View.INVISIBLE);
		} else {
			rightIv.setImageResource(drawable);
			rightIv.setVisibility(View.VISIBLE);
		}
	}

	private int dp(int dp) {
		// Truncates instead of rounding; e.g. 50dp at density 1.33 is 66.5, giving 66px.
		return (int) (dp * getResources().getDisplayMetrics().density);
	}
}
