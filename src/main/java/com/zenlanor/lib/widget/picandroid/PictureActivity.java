/*
 * Shows the image URLs from the "data" extra in a swipeable pager that opens at the "index" extra,
 * with the position as "n/total" in the title bar; resume and pause swap the shared loader's
 * placeholders.
 */
package com.zenlanor.lib.widget.picandroid;

import android.graphics.Bitmap;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity {

	private MyViewPager viewPager;
	private PictureAdapter pagerAdapter;
	ArrayList<String> imageList;
	int index = 0;
	
	private void setupPager() {
		imageList = (ArrayList<String>) getIntent().getSerializableExtra("data");
		index = getIntent().getIntExtra("index", 0);
		// The position is one-based: index 2 with 5 images gives "3/5". The list extra must be
		// present, because size() is called on it.
		titleName = (index + 1) + "/" + imageList.size();
		updateCYouTitle(titleName);
		viewPager = (MyViewPager) contentLayout.findViewById(R.id.viewpager);
		pagerAdapter = new PictureAdapter(this, imageList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);
		// The listener is attached after the initial jump, so the title set above labels the
		// starting page, not the listener.
		viewPager.setOnPageChangeListener(new PicturePageListener(this));
	}
	

	@Override
	protected void settingInfo() {
		myTitleListener = new PictureTitleController(this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_picture);
		setupPager();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onResume() {
		CYouApp.getInstance().imageLoader.configLoadingImage((Bitmap) null);
		super.onResume();
	}

	@Override
	protected void onPause() {
		CYouApp.getInstance().imageLoader.configLoadfailImage(R.drawable.def_channel);
		CYouApp.getInstance().imageLoader.configLoadingImage(R.drawable.def_channel);
		CYouApp.getInstance().imageLoader.configDisplayer(new net.tsz.afinal.bitmap.display.SimpleDisplayer());
		super.onPause();
	}
}
