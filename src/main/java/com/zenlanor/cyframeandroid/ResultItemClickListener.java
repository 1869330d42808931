/*
 * Converts a tapped list position into the 1-based result index that openItem expects.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击搜索结果：openItem按列表位置计数，第一条结果为1（其前为下拉刷新头）
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {

	private COCSearchActivity activity;

	public ResultItemClickListener(COCSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views are subtracted and 1 is added; e.g. with one header, position 1 gives 1 and
		// position 3 gives 3.
		activity.openItem(position - activity.resultList.getHeaderViewsCount() + 1);
	}
}
