/*
 * On each selected page it stores the index in the activity's currentIndex and writes a one-based
 * counter into countView, e.g. page 0 of 5 shows "1/5"; the scroll callbacks do nothing.
 */
package com.zenlanor.lib.widget.picandroid;

import android.support.v4.view.ViewPager;

/**
 * 图片组翻页：记下当前图片（下载按钮保存它）并更新“第几张/总张数”。
 */
public class HyunPageListener implements ViewPager.OnPageChangeListener {

	private final HyunPicturePagersActivity activity;

	public HyunPageListener(HyunPicturePagersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.countView.setText((position + 1) + "/" + activity.imageCount);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
