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
		COCSearchActivity a = activity;
		String key = s.toString().trim();
		a.dataList = new ArrayList<Map<String, Object>>();
		a.page = 1;
		a.lastKeyword = "";
		a.baseCount = 0;
		a.headerCount = 0;
		a.newsCount = 0;
		a.searchResultLayout.removeAllViews();
		if (key.length() > 0) {
			a.cachedRows = a.localCacheStore.getContentByKeyWords(key);
			if (a.cachedRows.size() > 0) {
				a.dataList.add(a.databaseEntry);
				a.dataList.addAll(CommonUtils.changeDbModelListToMap(a.cachedRows));
				a.headerCount = 1;
				a.baseCount = a.cachedRows.size();
				a.searchResultLayout.addView(a.resultList);
			}
		}
		// 新闻还没有搜索，不加载下一页
		a.resultList.setLast(true);
		a.adapter.setList(a.dataList);
	}
}
