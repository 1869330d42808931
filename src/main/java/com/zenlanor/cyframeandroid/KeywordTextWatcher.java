/*
 * Resets the search screen's shared state on every keyword change. Local database rows whose names
 * match the trimmed keyword are listed at once under a database header entry, and the news search
 * state is restarted from page 1.
 */
package com.zenlanor.cyframeandroid;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlanor.cyframeandroid.util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 关键词改变：清掉上一次搜索的结果（新闻从第一页重新搜索），本地数据库中名称含该关键词的条目立即列在“数据库”下
 */
public class KeywordTextWatcher implements TextWatcher {

	private COCSearchActivity activity;

	public KeywordTextWatcher(COCSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		// A fresh list and zeroed counters, so no rows from the previous keyword survive.
		activity.dataList = new ArrayList<Map<String, Object>>();
		activity.page = 1;
		activity.lastKeyword = "";
		activity.baseCount = 0;
		activity.headerCount = 0;
		activity.newsCount = 0;
		activity.searchResultLayout.removeAllViews();
		// An empty or all-space keyword leaves the list empty and the result view removed.
		if (key.length() > 0) {
			activity.cachedRows = activity.searchFunction.getContentByKeyWords(key);
			if (activity.cachedRows.size() > 0) {
				// The header entry comes first, so headerCount is 1 and baseCount equals the
				// number of matching rows; e.g. 3 rows give a list of 4.
				activity.dataList.add(activity.databaseEntry);
				activity.dataList.addAll(CommonUtils.changeDbModelListToMap(activity.cachedRows));
				activity.headerCount = 1;
				activity.baseCount = activity.cachedRows.size();
				activity.searchResultLayout.addView(activity.resultList);
			}
		}
		// 新闻还没有搜索，不加载下一页
		activity.resultList.setLast(true);
		// Runs for empty keywords too, so the adapter is cleared.
		activity.adapter.setList(activity.dataList);
	}
}
