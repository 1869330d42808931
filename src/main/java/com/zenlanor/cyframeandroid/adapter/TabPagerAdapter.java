/*
 * Serves a fixed list of fragments to the main ViewPager, one page per entry in list order. The
 * page count is the list size, so the list must not change after the adapter is set.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 首页ViewPager的页面：给定的Fragment依次为各页
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
