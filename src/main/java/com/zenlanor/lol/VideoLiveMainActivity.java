/*
 * Two-tab screen that pairs a RadioGroup with a ViewPager: page 0 holds the video list fragment
 * and page 1 holds the live list fragment. Checking a tab moves the pager, and swiping to a page
 * checks its tab. The pager moves only when its current item differs, which ends the round trip.
 * initView also replaces the static default screen size with the real device resolution.
 */
package com.zenlanor.lol;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlanor.lol.fragment.LiveListFragment;
import com.zenlanor.lol.fragment.VideoListFragment;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.media.PhoneUtils;

public class VideoLiveMainActivity extends com.zenlanor.cyframeandroid.BaseActivity implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener{
	private RadioGroup tabGroup;
	private RadioButton videoTab;
	private RadioButton liveTab;
	
	private LiveFragmentAdapter pagerAdapter;
	private ViewPager contentPager = null;
	/**
	 * The defaults of 800 by 480 stay in place until initView runs.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
	/**
	 * Set in initView; because it is static, it stays true for later instances in the same
	 * process.
	 */
	private static boolean initialized = false;
	
	@Override
	protected void settingInfo() {
		titleName = mContext.getString(R.string.video_live_title);
		myTitleListener = new VideoLiveTitleHelper(this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_video_live_main);
		contentPager = (ViewPager)contentLayout.findViewById(R.id.video_live_main_content);
		tabGroup =(RadioGroup)contentLayout.findViewById(R.id.rg_tab);
		tabGroup.setOnCheckedChangeListener(this);
		videoTab = (RadioButton)contentLayout.findViewById(R.id.videolive_radio_video);
		liveTab = (RadioButton)contentLayout.findViewById(R.id.videolive_radio_live);
		// The listener is already attached and the pager is still at item 0, so any change event
		// fired here does not move the pager.
		videoTab.setChecked(true);
		
		pagerAdapter = new LiveFragmentAdapter(getSupportFragmentManager());
		contentPager.setAdapter(pagerAdapter);
		contentPager.setOnPageChangeListener(this);
		
		Point point = PhoneUtils.getRealDeviceResolution(this);
		screenHeight = point.y;
		screenWidth = point.x;
		initialized = true;
	}

	@Override
	protected void initData() {
		
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// Checking the tab calls onCheckedChanged, which finds the pager already on this page.
			videoTab.setChecked(true);
			break;
		case 1:
			liveTab.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.videolive_radio_video:
			if(contentPager.getCurrentItem() != 0){
				contentPager.setCurrentItem(0);
			}
			break;
		case R.id.videolive_radio_live:
			if(contentPager.getCurrentItem() !=1){
				contentPager.setCurrentItem(1);
			}
			break;
		default:
			break;
		}
	}
	
	
	class LiveFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public LiveFragmentAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 are requested, since getCount returns 2; any other position
			// would yield null.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new VideoListFragment();
				break;
			case 1:
				fragment = new LiveListFragment();
				break;
			default:
				break;
			}
			return fragment;
		}	
		@Override
		public int getCount() {
			return 2;
		}
	}
}
