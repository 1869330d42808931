/*
 * Presents six gun categories as a swipeable ViewPager with a scrollable radio-button tab strip
 * above it. Each page is a CommonUIFragment given its tab title under ARGUMENTS_NAME. Picking a
 * tab slides an indicator line under it, switches the page and scrolls the strip. Swiping a page
 * clicks the matching tab, so both paths end in onCheckedChanged. The title bar's right button is
 * wired to a SortPopUpWindow built from the intent's strategy_menu_id.
 */
package com.zenlanor.cyframeandroid;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.fragment.CommonUIFragment;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus.MyTitlePlusListener;
import com.zenlanor.cyframeandroid.widget.SyncHorizontalScrollView;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.view.SortPopUpWindow;

public class GunQueryActivity extends BaseActivity {

	/**
	 * Shared by the tab strip and the adapter. Its length fixes both the tab count and the page
	 * count, and each title's index is also its radio button id and page position.
	 */
	public static String[] tabTitle = {  "机枪","步枪",  "冲锋枪", "狙击枪",
			 "霰弹枪","手枪" };

	public static final String ARGUMENTS_NAME = "arg";

	private LayoutInflater mInflater;
	private ViewPager mViewPager;
	private TabFragmentPagerAdapter mAdapter;

	private RelativeLayout rl_nav;
	private SyncHorizontalScrollView mHsv;// HorizontalScrollView
	private RadioGroup rg_nav_content;// RadioGroup
	private ImageView iv_nav_indicator;// Tab指示器，就是一条线
	private ImageView iv_nav_left;// 左侧箭头
	private ImageView iv_nav_right;// 右侧箭头

	private int indicatorWidth;// 指示器宽度（RadioButton宽度）
	/**
	 * Left edge where the next indicator animation starts; updated after every tab change.
	 */
	private int currentIndicatorLeft = 0;// 指示器初始左边距

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.gun_handbook);
		CYouTitlePlus title = new CYouTitlePlus(this);
		title.titleTv.setText(titleName);
		title.titleRightIv
				.setBackgroundResource(R.drawable.selector_btn_menu);
		title.titleRightIv.setVisibility(View.VISIBLE);

		title.titleLeftIv.setVisibility(View.INVISIBLE);
		String menuId = getIntent().getStringExtra("strategy_menu_id");
		SortPopUpWindow pop = new SortPopUpWindow(this);
		pop.create(menuId, title, title.titleRightIv);
		pop.setTitle(titleName);
		title.setMyTitlePlusPListener(new MyTitlePlusListener() {
			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setMidClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}

			@Override
			public void setMidRightClick(View v) {

			}
		});
		setCustomTitleView(title);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_gunqurey);
	}

	@Override
	protected void initData() {
		// Must come first, since everything below uses the views it looks up.
		findViewById();

		/** 取屏幕宽度的四分之一作为indicator宽度 */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Four tabs fit on screen at once. On a 1080 px wide screen each tab is 270 px, so the six
		// tabs span 1620 px and the strip scrolls.
		indicatorWidth = dm.widthPixels / 4;
		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);
		mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Depends on indicatorWidth and mInflater being set above, because each button is sized to
		// indicatorWidth.
		initNavigationHSV();
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		setListener();
	}

	private void findViewById() {

		rl_nav = (RelativeLayout) contentLayout.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) contentLayout
				.findViewById(R.id.mHsv);
		rg_nav_content = (RadioGroup) contentLayout
				.findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) contentLayout
				.findViewById(R.id.iv_nav_indicator);
		iv_nav_left = (ImageView) contentLayout.findViewById(R.id.iv_nav_left);
		iv_nav_right = (ImageView) contentLayout
				.findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) contentLayout.findViewById(R.id.mViewPager);
	}

	private void initNavigationHSV() {

		rg_nav_content.removeAllViews();
		// tabTitle为最上面ScrollView标题的标签
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, null);
			// The id equals the index, so onCheckedChanged can use checkedId both as a child index
			// and as a page position.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new LayoutParams(indicatorWidth,
					LayoutParams.MATCH_PARENT));
			rg_nav_content.addView(rb);
		}
	}

	private void setListener() {

		// 1.为ViewPager设置一个监听器，当ViewPager中的页面改变时调用
		// 注意android.support.v4.view.ViewPager.OnPageChangeListener
		// 这个监听器中定义了3个方法：当一个新的页面被选中后调用、当滚动状态改变时调用、当前面的位置或偏移发生改变时调用
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 当滑动ViewPager时，让相对应的ScrollView标签作出反应，点击标签位置改变
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > position) {
					((RadioButton) rg_nav_content.getChildAt(position))
							.performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

		rg_nav_content.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// 判断对应按钮不能为空
				if (rg_nav_content.getChildAt(checkedId) == null) {
					return;
				}

				// 1/此动画为判断按了那个按钮，那么指示条向哪里滑动的动画
				TranslateAnimation animation = new TranslateAnimation(
						currentIndicatorLeft,
						((RadioButton) rg_nav_content.getChildAt(checkedId))
								.getLeft(), 0f, 0f);
				animation.setInterpolator(new LinearInterpolator());
				// 补间动画时间
				animation.setDuration(100);
				// 动画结束后状态
				animation.setFillAfter(true);

				/** 2.1执行位移动画 */
				iv_nav_indicator.startAnimation(animation);

				mViewPager.setCurrentItem(checkedId);// ViewPager滑到对应页面

				/** 2.2记录当前按钮下一次动画执行的起始坐标 */
				currentIndicatorLeft = ((RadioButton) rg_nav_content
						.getChildAt(checkedId)).getLeft();

				/** 2.3滚动ScrollView */
				mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) rg_nav_content
						.getChildAt(checkedId)).getLeft() : 0)
						- ((RadioButton) rg_nav_content.getChildAt(2)).getLeft(),
						0);
			}
		});

	}

	/**
	 * Static, so it holds no reference to the activity and reads its titles from the static
	 * tabTitle.
	 */
	public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when a position has no fragment yet, so each
			// page is built once per fragment manager and then reused.
			Fragment ft = new CommonUIFragment();
			Bundle args = new Bundle();
			args.putString(ARGUMENTS_NAME, tabTitle[position]);
			ft.setArguments(args);
			return ft;
		}

		@Override
		public int getCount() {
			return tabTitle.length;
		}
	}

}
