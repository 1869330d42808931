/*
 * Shows three picture categories as swipeable pages under a sliding tab strip. initView builds the
 * title array and attaches a fragment pager adapter, which creates one CFHyunPictureFragment per
 * page from the matching category id and title. It then links the tab strip to the pager and sets
 * the strip's colors and page listener. initData does nothing; the page content comes from the
 * fragments.
 */
package com.zenlanor.cyframeandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.slidingtab.SlidingTabLayout;
import com.zenlanor.strategy.cf.R;

public class CFHyunPictureActivity extends BaseActivity {

	@Override
	protected void settingInfo() {
		titleName = getString(R.string.cf_hyun_pictrue);
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setLeftClick(View v) {
				finish();
			}

			@Override
			public void setRightClick(View v) {
			}
		};
	}

	private ViewPager pager;
	private SlidingTabLayout tabLayout;

	String[] titles;

	/**
	 * Matched to titles by index: page i uses categoryIds[i] with titles[i], and getCount follows
	 * titles, so both arrays must stay the same length.
	 */
	String categoryIds[] = { "232344", "3633091", "232340" };

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_hyun_picture);
		// titles must be set before the pager adapter is attached, since getCount and getPageTitle
		// read it.
		titles = new String[] { getString(R.string.cartoon_picture),
				getString(R.string.hd_wallpaper),
				getString(R.string.beauty_game_player)};

		pager = (ViewPager) contentLayout.findViewById(R.id.viewpager_hyun_picture);
		// With three pages, a limit of 2 keeps all three fragments alive whichever page is
		// selected.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager()));

		tabLayout = (SlidingTabLayout) contentLayout
				.findViewById(R.id.sliding_tabs_syou);
		tabLayout.setDividerColors(getResources().getColor(
				android.R.color.transparent));

		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.hyun_picture_text_detail_color));

		tabLayout.setUnSelectedColor(getResources().getColor(
				R.color.hyun_picture_tab_unselect_color));
		tabLayout.setSelectedColor(getResources().getColor(
				R.color.hyun_picture_text_detail_color));
		tabLayout.setViewPager(pager);
		tabLayout.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int pos) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	protected void initData() {
	}

	/**
	 * It is an inner, non-static class, so it reads the activity's titles and categoryIds
	 * directly.
	 */
	public class SamplePagerAdapter extends FragmentPagerAdapter {
		SamplePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return CFHyunPictureFragment.newInstance(
					categoryIds[position],
					titles[position]);
		}
	}
}
