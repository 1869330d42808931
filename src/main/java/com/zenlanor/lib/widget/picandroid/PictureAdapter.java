/*
 * Pager adapter that creates a plain ImageView for each URL, adds it to the pager and starts
 * loading the image through the app-wide loader on CYouApp. The view itself is the page key, so
 * destroyItem removes it and isViewFromObject compares by identity.
 */
package com.zenlanor.lib.widget.picandroid;

import java.util.ArrayList;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.CYouApp;

/**
 * 图片浏览的页：每页一张网络图片，由应用的图片加载器加载
 */
public class PictureAdapter extends PagerAdapter {

	private final Context context;
	private final ArrayList<String> urls;

	public PictureAdapter(Context context, ArrayList<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// Scales the whole image into the page and keeps its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView);
		CYouApp.getInstance().imageLoader.display(imageView, urls.get(position));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
