/*
 * Maps a tap on the calculator menu to a facility screen. The value at the tapped position in the
 * activity's values array selects the screen.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanor.cyframeandroid.util.GlobalConstant;

/**
 * 计算器菜单的点击：calculate_value中与所点行同位置的值为设施分类（GlobalConstant中的DEFENSESET等），打开该分类的页面
 */
class CalculateItemClickListener implements AdapterView.OnItemClickListener {

	private final CalculateActivity activity;

	CalculateItemClickListener(CalculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must be a valid index into values.
		int type = activity.values[position];
		Class<?> screen = null;
		if (type == GlobalConstant.DEFENSESET) {
			screen = DefenseSetActivity.class;
		} else if (type == GlobalConstant.RESOURSESET) {
			screen = ResourceSetActivity.class;
		} else if (type == GlobalConstant.WARSET) {
			screen = SupportSetActivity.class;
		} else if (type == GlobalConstant.OTHERSET) {
			screen = OtherSetActivity.class;
		} else if (type == GlobalConstant.DECORID) {
			screen = DecorationActivity.class;
		}
		// A value matching no known type starts nothing.
		if (screen != null) {
			activity.startActivity(new Intent(activity, screen));
		}
	}
}
