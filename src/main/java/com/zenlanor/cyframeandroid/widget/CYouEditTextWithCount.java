/*
 * Builds a vertical pair of a multi-line EditText capped at MAX_COUNT characters and a
 * right-aligned counter below it. A TextWatcher on the EditText rewrites the counter as
 * length/MAX_COUNT after every edit, then passes the same length to the InputListener if one is
 * set. setInputContent goes through the same watcher, so text set in code also updates the counter
 * and notifies the listener.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数的输入框：输入框下显示"已输入字数/最多字数"，输入变化时通知InputListener
 */
public class CYouEditTextWithCount extends LinearLayout {

	public interface InputListener {
		void onInputChanged(int count);
	}

	/** 最多字数 */
	public static final int MAX_COUNT = 200;

	private final EditText editText;
	private final TextView countTv;
	private InputListener inputListener;

	public CYouEditTextWithCount(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		editText = new EditText(context);
		editText.setGravity(Gravity.TOP);
		editText.setMinLines(3);
		// The LengthFilter cuts typed or pasted text at MAX_COUNT, so the counter never goes past
		// it; e.g. pasting 250 characters into an empty box keeps 200 and shows 200/200.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_COUNT) });
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		countTv = new TextView(context);
		countTv.setGravity(Gravity.RIGHT);
		countTv.setTextColor(0xFF999999);
		countTv.setText("0/" + MAX_COUNT);
		addView(countTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after the edit is applied, so s.length() is the final length; the listener
				// stays null until setInputListener is called.
				countTv.setText(s.length() + "/" + MAX_COUNT);
				if (inputListener != null) {
					inputListener.onInputChanged(s.length());
				}
			}
		});
	}

	public void setInputListener(InputListener listener) {
		inputListener = listener;
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public String getInputContent() {
		return editText.getText().toString();
	}

	public void setInputContent(String content) {
		editText.setText(content);
	}

	/** 输入框取得焦点 */
	public void setFocusable() {
		editText.requestFocus();
	}
}
