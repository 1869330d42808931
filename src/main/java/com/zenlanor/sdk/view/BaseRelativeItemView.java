/*
 * Base RelativeLayout for list rows. Every constructor chains to the three-argument one, images
 * are shown through the app's shared imageLoader, and text goes straight to the TextView.
 */
package com.zenlanor.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;

/**
 * 列表单元基类：构造时加载布局(inflateLayout)再查找控件(findViews)，setData填充数据
 */
public abstract class BaseRelativeItemView extends RelativeLayout {
	protected Context context;
	protected LayoutInflater inflater;

	public BaseRelativeItemView(Context context) {
		this(context, null);
	}

	public BaseRelativeItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseRelativeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// context and inflater are assigned before the abstract hooks run, so the overrides can
		// use them. The hooks run inside the superclass constructor, before a subclass's own field
		// initializers, so fields set there are not yet assigned.
		inflateLayout();
		findViews();
	}

	protected abstract void inflateLayout();

	protected abstract void findViews();

	public abstract void setData(Object data);

	protected void loadImage(ImageView view, String url) {
		CYouApp.getInstance().imageLoader.display(view, url);
	}

	protected void setText(TextView view, String text) {
		view.setText(text);
	}
}
