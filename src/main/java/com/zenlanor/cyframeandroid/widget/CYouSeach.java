/*
 * Inflates a search layout holding an input and a button, exposes the input's trimmed text, and
 * offers two ways to handle a button click: a plain OnClickListener or an OnMyClickListener
 * wrapped in one.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenlanor.strategy.cf.R;

/**
 * 搜索框：输入框和搜索按钮
 */
public class CYouSeach extends LinearLayout {

	public EditText editText;
	private View searchBt;

	public CYouSeach(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.cyou_search, this);
		editText = (EditText) findViewById(R.id.searchInputEt);
		searchBt = findViewById(R.id.searchBt);
	}

	public String getText() {
		// Leading and trailing spaces are dropped, so input made only of spaces reads as empty.
		return editText.getText().toString().trim();
	}

	/** 点击搜索按钮 */
	public void setMyClickListener(View.OnClickListener listener) {
		searchBt.setOnClickListener(listener);
	}

	public interface OnMyClickListener {
		boolean myclick();
	}

	/** 点击搜索按钮时回调myclick */
	public void setMyClickListener(final OnMyClickListener listener) {
		// Replaces whatever click listener either overload set before.
		searchBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.myclick();
			}
		});
	}
}
