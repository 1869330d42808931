/*
 * Pages through a list of maps with a ViewPager, building each page on demand as a FrameLayout
 * with a centre-cropped image from imgUrl and a title strip at the bottom. setData replaces the
 * list, finds any CYouFlowIndicator among its siblings, sizes it to the data, installs a fresh
 * adapter and jumps to the requested page. A page-change listener keeps the indicator's selected
 * dot in step with the page shown. If the view has no parent when setData runs, that call attaches
 * no indicator.
 */
package com.zenlanor.cyframeandroid.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;

/**
 * 首页幻灯片：每页一张图（imgUrl）和标题（title），可左右滑动；同一父布局中的CYouFlowIndicator跟随显示当前页
 */
public class CYouGalleryView extends ViewPager {

	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private CYouFlowIndicator indicator;

	public CYouGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (indicator != null) {
					indicator.setSeletion(position);
				}
			}
		});
	}

	/** 显示幻灯片数据，从第first张（从1数起）开始 */
	public void setData(List<Map<String, Object>> data, int first) {
		items = data;
		ViewGroup parent = (ViewGroup) getParent();
		// Every sibling indicator gets the count, but only the last one found is kept and later
		// receives selections.
		for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof CYouFlowIndicator) {
				indicator = (CYouFlowIndicator) parent.getChildAt(i);
				indicator.setCount(data.size());
			}
		}
		setAdapter(new GalleryAdapter());
		// first counts from 1, and 0 or negative values fall back to the first page; e.g. first=3
		// shows index 2.
		setCurrentItem(Math.max(first - 1, 0));
		if (indicator != null) {
			// Syncs the dot directly with getCurrentItem() instead of relying on the page-change
			// listener for the initial page.
			indicator.setSeletion(getCurrentItem());
		}
	}

	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own key object, so a view matches only the object it was returned
			// as.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Map<String, Object> item = items.get(position);
			FrameLayout page = new FrameLayout(getContext());
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			CYouApp.getInstance().imageLoader.display(image, (String) item.get("imgUrl"));
			TextView title = new TextView(getContext());
			// A missing title shows as empty text; titles that are not strings use toString.
			title.setText(item.get("title") == null ? "" : item.get("title").toString());
			title.setTextColor(0xFFFFFFFF);
			title.setBackgroundColor(0x88000000);
			title.setPadding(12, 6, 12, 6);
			page.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The pager passes back the FrameLayout that instantiateItem returned, so removing it
			// drops the whole page.
			container.removeView((View) object);
		}
	}
}
