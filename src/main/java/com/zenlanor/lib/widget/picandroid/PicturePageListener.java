/*
 * On each selected page it stores the index in the activity's index field and sets the title to a
 * one-based count over imageList, e.g. position 2 of 10 images shows "3/10"; the scroll callbacks
 * do nothing.
 */
package com.zenlanor.lib.widget.picandroid;

import android.support.v4.view.ViewPager;

/**
 * 图片浏览翻页：标题显示"第几张/总数"
 */
public class PicturePageListener implements ViewPager.OnPageChangeListener {

	private final PictureActivity activity;

	public PicturePageListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.index = position;
		activity.updateCYouTitle((position + 1) + "/" + activity.imageList.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
