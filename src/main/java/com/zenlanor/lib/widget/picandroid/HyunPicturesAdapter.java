/*
 * Pager adapter that builds a fresh ViewPagerItemView for an image URL each time the pager asks
 * for a page, and returns that view as the page key. destroyItem calls clearImage before removing
 * the view, and isViewFromObject depends on the key being the view itself.
 */
package com.zenlanor.lib.widget.picandroid;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 图片组的页面：每张图片一页ViewPagerItemView，移出的页面释放图片。
 */
public class HyunPicturesAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<String> imageList;

	public HyunPicturesAdapter(Context context, ArrayList<String> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// No page is recycled; every instantiation creates and fills a new view.
		ViewPagerItemView page = new ViewPagerItemView(context);
		page.setData(imageList.get(position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPagerItemView page = (ViewPagerItemView) object;
		page.clearImage();
		container.removeView(page);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
