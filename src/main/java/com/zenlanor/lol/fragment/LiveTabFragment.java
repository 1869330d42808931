/*
 * Base page fragment that builds a list with one line of text per row and keeps its ArrayAdapter
 * in a field, so subclasses such as HeroVideoFragment can add rows later. onSaveInstanceState
 * always writes a flag.
 */
package com.zenlanor.lol.fragment;

import java.util.List;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 页签中的一页（ViewPager的页面）
 */
public class LiveTabFragment extends Fragment {
	/** 列表页的数据 */
	protected ArrayAdapter<String> adapter;

	/** 一行一条文字的列表 */
	protected View listView(List<String> rows) {
		ListView list = new ListView(getActivity());
		// The adapter uses the passed list as its backing list, so later adds change that same
		// list.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows);
		list.setAdapter(adapter);
		return list;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// support-v4 r7 fails to save a pager page whose state is empty
		outState.putBoolean("tab", true);
	}
}
