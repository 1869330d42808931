/*
 * Home screen: a one-page ViewPager holding a news list, plus a slideshow gallery, a search bar
 * and a settings button. It registers with Baidu push if the app is not yet bound. When started
 * normally it runs the routine app and library update check. When the push extra is set, it acts
 * on the push type instead: update the app, force a library update, or open a news detail. Replies
 * arrive in onNetSuccess, which stores per-kind news counts in sp and refreshes the list. onResume
 * asks for counts again after ten minutes, and leaving the app takes two back presses within two
 * seconds.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.zenlanor.cyframeandroid.adapter.TabPagerAdapter;
import com.zenlanor.cyframeandroid.fragment.NewsListFragment;
import com.zenlanor.cyframeandroid.update.UpdateTask;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.DateUtil;
import com.zenlanor.cyframeandroid.util.SettingsUtil;
import com.zenlanor.cyframeandroid.widget.CYouFlowIndicator;
import com.zenlanor.cyframeandroid.widget.CYouGalleryView;
import com.zenlanor.strategy.cf.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用首页
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Starting at 0 means the first back press always shows the exit toast, because the current
	 * time minus 0 is far above 2000.
	 */
	private long lastBackPressTime = 0L;
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private ViewPager menuPager = null;
	/**
	 * Turns JSON replies into maps. It is created in initData and read in onNetSuccess.
	 */
	private COCService dataParser = null;
	private NewsListFragment newsFragment = null;
	private CYouFlowIndicator flowIndicator;
	private LinearLayout searchLayout;
	private ImageView logoView = null;
	private CYouGalleryView galleryView;
	
	// 是否是从push过来的新消息
	private boolean fromPush = false; 
	private Context appContext;
	/** 系统版本高于它（应用的targetSdkVersion）时隐藏Logo */
	private int requiredSdkVersion;
	private boolean backButtonVisible = true;

	@Override
	protected void settingInfo() {
		appContext = getApplicationContext();
		requiredSdkVersion = getApplicationInfo().targetSdkVersion;
		titleName = mResources.getString(R.string.main_title);
		rightDrawable = R.drawable.selector_setting_bt;
		// Only records the choice. The title bar applies it in onPostCreate.
		setBackButtonVisible(false);

		myTitleListener = new MainNavigationListener(MainActivity.this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_main);

		menuPager = (ViewPager) contentLayout.findViewById(R.id.menuVp);
		// Page changes drive flowIndicator through onPageSelected.
		menuPager.setOnPageChangeListener(this);

		searchLayout = (LinearLayout) contentLayout.findViewById(R.id.searchLl);
		searchLayout.setOnClickListener(new SearchClickListener(
				MainActivity.this));

		flowIndicator = (CYouFlowIndicator) contentLayout.findViewById(R.id.myFi);

		// 系统版本高于要求的版本时隐藏Logo
		if (GlobalConstant.SDK_VERSION > requiredSdkVersion) {
			// The logo view is only looked up in this branch, so logoView stays null otherwise.
			logoView = (ImageView) contentLayout.findViewById(R.id.logoIv);
			logoView.setVisibility(View.GONE);
		}
		
		galleryView = (CYouGalleryView)contentLayout.findViewById(R.id.myGalleryGv);
		
		// 百度push注册
		if (!SettingsUtil.isPushBound(getApplicationContext())) {
			// Registration runs on every start until SettingsUtil reports the push binding as
			// stored. The API key comes from the manifest meta-data entry "api_key".
			PushManager.startWork(getApplicationContext(),
					0,
					SettingsUtil.getMetaValue(MainActivity.this, "api_key"));
			PushManager.enableLbs(getApplicationContext());
			PushSettings.enableDebugMode(appContext, true);
		}
	}

	@Override
	protected void initData() {
		dataParser = new COCService();
		// The only page in the pager. onNetSuccess and onResume call refresh on it.
		newsFragment = new NewsListFragment(1, sp, MainActivity.this);

		// fragment list
		List<Fragment> tabFragments = new ArrayList<Fragment>();
		tabFragments.add(newsFragment);
		TabPagerAdapter adapter = new TabPagerAdapter(
				getSupportFragmentManager(), tabFragments);
		menuPager.setAdapter(adapter);
		
		// 是否是从Push定向到此页面的
		fromPush = getIntent().getBooleanExtra(GlobalConstant.PUSHISTYPE, false);
		if (!fromPush) {
			// app自更新-检查更新
			String apkUpdateUrl = appContext.getString(R.string.server_root)
					+ appContext.getString(R.string.apk_update);
			// The stored library version becomes part of the download path for the library file.
			String versionName = sp.getString(appContext.getString(R.string.libVersion), GlobalConstant.DEFAULTVALUELIBVERSION);
			// If no library version is stored, DEFAULTVALUELIBVERSION is placed between
			// lib_path_updata and lib_name.
			String libUrl = appContext.getString(R.string.lib_path_root)
					+ appContext.getString(R.string.lib_path_updata)
					+ versionName
					+ appContext.getString(R.string.lib_name);
			
			// Gets both the library URL and the app URL. execute() starts the routine check.
			UpdateTask updateTask = new UpdateTask(libUrl, apkUpdateUrl, MainActivity.this, sp);
			updateTask.execute();
		}
		else {
			String pushType = getIntent().getStringExtra(GlobalConstant.PUSHTYPE);
			// Each branch checks for null first, so a push start with a missing or unknown type
			// skips every action but still loads the slideshow below.
			if (pushType != null && pushType.equals(GlobalConstant.PUSHUPDATEAPP)) {
				// app升级
				showProgressDialog();
				
				String apkUpdateUrl = appContext.getString(R.string.server_root)
						+ appContext.getString(R.string.apk_update);
				
				// Built with only the app URL and a true flag. executeApk handles just the app
				// package.
				UpdateTask updateTask = new UpdateTask(apkUpdateUrl, MainActivity.this, sp, true);
				updateTask.executeApk();
			}
			else if (pushType != null && pushType.equals(GlobalConstant.PUSHUPDATEDB)) {
				// so库更新
				CYouApp.getInstance().forceLibUpdate = true;
				
				// app自更新-检查更新
				String apkUpdateUrl = appContext.getString(R.string.server_root)
						+ appContext.getString(R.string.apk_update);
				String versionName = sp.getString(appContext.getString(R.string.libVersion), GlobalConstant.DEFAULTVALUELIBVERSION);
				String libUrl = appContext.getString(R.string.lib_path_root)
						+ appContext.getString(R.string.lib_path_updata)
						+ versionName
						+ appContext.getString(R.string.lib_name);
				
				UpdateTask updateTask = new UpdateTask(libUrl, apkUpdateUrl, MainActivity.this, sp);
				updateTask.executeLib();
			}
			else if (pushType != null && pushType.equals(GlobalConstant.PUSHUPDATENEWS)) {
				// 跳转到新闻详情页面
				Intent intent = new Intent();
				intent.setClass(appContext, NewsDetailActivity.class);
				intent.putExtra("titleName",
					appContext.getString(R.string.news_detail));
				// Forwards the news id from the notification, with 0 if it is absent.
				intent.putExtra("newsid", getIntent().getIntExtra("newsid", 0));
				startActivity(intent);
			}
		}

		// 幻灯片
		urlParams = new HashMap<>();
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.server_adv_list));
	}

	@Override
	protected void onNetSuccess(String data) {
		super.onNetSuccess(data);
		
		// 幻灯片
		if (data.contains("imgUrl")) {
			Map<String, Object> galleryData = dataParser.getMainAdvList(data);
			if (galleryData != null && galleryData.get("list") != null) {
				galleryView.setData((List)galleryData.get("list"), 1);
			}
		}
		else {
			// 各类新闻数量
			Map countData = dataParser.getMainCount(data);
			if (countData != null) {
				try {
					if (countData.get(GlobalConstant.KIND_NEWS) != null) {
						// Counts are parsed as doubles and cast, so a value such as "12.0" is
						// stored as 12. Any failed parse jumps to the catch, which skips the
						// remaining kinds and the refresh.
						int count = (int)Double.parseDouble(countData.get(GlobalConstant.KIND_NEWS).toString());
						sp.putInt(GlobalConstant.KIND_NEWS, count);
					}
					if (countData.get(GlobalConstant.KIND_NOTICE) != null) {
						int count = (int)Double.parseDouble(countData.get(GlobalConstant.KIND_NOTICE).toString());
						sp.putInt(GlobalConstant.KIND_NOTICE, count);
					}
					if (countData.get(GlobalConstant.KIND_GUIDE) != null) {
						int count = (int)Double.parseDouble(countData.get(GlobalConstant.KIND_GUIDE).toString());
						sp.putInt(GlobalConstant.KIND_GUIDE, count);
					}
					if (countData.get(GlobalConstant.KIND_VIDEO) != null) {
						int count = (int)Double.parseDouble(countData.get(GlobalConstant.KIND_VIDEO).toString());
						sp.putInt(GlobalConstant.KIND_VIDEO, count);
					}
					newsFragment.refresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Example: a press at 10000 ms shows the toast and records 10000. A press at 11500 is 1500
		// ms later, not over 2000, so the activity finishes. A press at 12500 instead would show
		// the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, mResources.getString(R.string.exitapp),
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// 数量
		String time = sp.getString("date", "-1");
		// "-1" means no time has been stored yet. The current time is stored first, so the count
		// request uses it as startTime.
		if (time.equals("-1")) {
			sp.putString("date", DateUtil.formatTime(""));
			requestNewsCount();
		} else {
			// 如果离上一次超过10分钟，那么需要重新请求，获取时间段内的新新闻
			long oldTime;
			try {
				oldTime = DateUtil.parseTime(time);
				// 600000 ms is ten minutes. Here the counts are requested before "date" is
				// rewritten, so startTime is still the old time. Example: stored 12:00, resumed
				// 12:11, which is 660000 ms later, so counts since 12:00 are requested.
				if (System.currentTimeMillis() - oldTime > 600000L) {
					requestNewsCount();
					sp.putString("date", DateUtil.formatTime(""));
				}
				else {
					newsFragment.refresh();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends two count requests with the shared urlParams. The second adds newsKind, a comma-joined
	 * list of four kinds, to the appId and startTime already in the map.
	 */
	public void requestNewsCount() {
		urlParams = new HashMap<>();
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("startTime", sp.getString("date", "-1"));
		sendPostRequest(urlParams, getString(R.string.server_news_count));
		
		// 攻略
		String kinds = GlobalConstant.KIND_NOTICE + ","
				+ GlobalConstant.KIND_NEWS + ","
				+ GlobalConstant.KIND_STRATEGY + ","
				+ GlobalConstant.KIND_VIDEO;
		urlParams.put("newsKind", kinds);
		sendPostRequest(urlParams, getString(R.string.server_other_count));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 事件监听.ViewPaper的页面发生变化
	@Override
	public void onPageSelected(int arg0) {
		// Keeps the dot indicator on the page the pager now shows.
		flowIndicator.setSeletion(arg0);
	}

	private void setBackButtonVisible(boolean visible) {
		backButtonVisible = visible;
	}

	/** 标题栏在onCreate中建好后才能隐藏返回按钮 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Applies the flag that settingInfo set to false, which hides the back button on the home
		// screen.
		titleLayout.setLeftVisible(backButtonVisible);
	}
}
