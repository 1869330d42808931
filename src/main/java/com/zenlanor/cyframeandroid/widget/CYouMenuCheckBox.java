/*
 * Single-choice menu laid out as rows of four equal-width TextViews. setMenus rebuilds the rows
 * from the labels and resets the choice to index 0. Each item carries its index as a tag; a click
 * stores that index and repaints every item's background and text colour from the checked or
 * normal colour resources.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

/**
 * 单选菜单：每行四项，点选一项（默认第一项）
 */
public class CYouMenuCheckBox extends LinearLayout implements View.OnClickListener {
	private static final int COLUMNS = 4;
	private int checkIndex = 0;

	public CYouMenuCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setMenus(String[] menus) {
		removeAllViews();
		checkIndex = 0;
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		LinearLayout row = null;
		for (int i = 0; i < menus.length; i++) {
			// A new row starts every COLUMNS labels; e.g. 6 labels make rows of 4 and 2, and the
			// short row's items still take a quarter width each because weightSum is fixed at 4.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(COLUMNS);
				addView(row);
			}
			TextView item = new TextView(getContext());
			item.setText(menus[i]);
			item.setTag(i);
			item.setGravity(Gravity.CENTER);
			item.setPadding(pad, pad, pad, pad);
			item.setOnClickListener(this);
			row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		updateChecked();
	}

	public int getCheckIndex() {
		return checkIndex;
	}

	@Override
	public void onClick(View v) {
		checkIndex = (Integer) v.getTag();
		updateChecked();
	}

	private void updateChecked() {
		for (int r = 0; r < getChildCount(); r++) {
			LinearLayout row = (LinearLayout) getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				TextView item = (TextView) row.getChildAt(c);
				// Compares each item's tag with checkIndex, so exactly one item is marked while
				// checkIndex is within range.
				boolean checked = (Integer) item.getTag() == checkIndex;
				item.setBackgroundResource(checked ? R.color.menu_checked_bg : R.color.menu_normal_bg);
				item.setTextColor(getResources().getColor(checked ? R.color.menu_checked_text : R.color.menu_normal_text));
			}
		}
	}
}
