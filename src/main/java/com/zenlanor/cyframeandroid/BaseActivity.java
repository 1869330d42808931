/*
 * Builds a screen with a RelativeLayout root, an optional title bar and a content area below it,
 * then hands control to subclass hooks. onCreate calls settingInfo first, so subclasses can set
 * the title text, the listener, the full-screen flag or a custom title view before the title is
 * built. It calls initView and initData once contentLayout exists, and only then sets the root as
 * the content view. Network posts share one FinalHttp whose callback forwards start, progress,
 * success and failure to overridable onNet hooks and shows or removes an inline progress bar.
 * While resumed, a broadcast receiver turns push messages into a confirm dialog that can open
 * other screens.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.telnovel.game.media.PhoneUtils;
import com.zenlanor.cyframeandroid.widget.CYouDialogBulder;
import com.zenlanor.cyframeandroid.widget.CYouLoadingDialog;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.statistics.CYAgent;
import com.zenlanor.strategy.cf.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public abstract class BaseActivity extends FragmentActivity {

	public RelativeLayout cy_base = null;
	/**
	 * Read in onCreate before settingInfo runs, so setting it inside settingInfo does not change
	 * the orientation; only an assignment made when the subclass is constructed takes effect.
	 */
	protected boolean isPortraitScreen = true;// 是否为竖屏显示
	/**
	 * Gates both adding and removing pb; onCreate sets it to true before settingInfo, so a
	 * subclass can turn it off from settingInfo or later.
	 */
	private boolean isShowPB;
	protected CYouTitle titleLayout = null;
	protected RelativeLayout contentLayout = null;// 主界面內容显示布局
	protected RelativeLayout copyContentLayout = null;
	/**
	 * Given as the view id to whichever title view is added; contentLayout is placed BELOW this
	 * id, so with no title view the rule has no anchor and the content starts at the top.
	 */
	private static final int titleLayoutID = R.integer.title_layout;
	/** 设备的宽高信息 */
	public int diaplayWidth = 320, diaplayHeight = 480;
	/**
	 * Not changed anywhere in this class, unlike the width and height, which onCreate overwrites
	 * with the real display size.
	 */
	public int diaplayTitleHeight = 80;// 头部高度

	public CYouApp mApp = null;

	/**
	 * Created in onCreate, so these are null until then.
	 */
	public LinearLayout.LayoutParams layoutParamsFF = null, layoutParamsFW = null, layoutParamsWF = null, layoutParamsWW = null;

	protected String titleName = "";// 标题
	protected int rightDrawable;
	protected int shadow_drawable = R.color.title_shadow;

	protected CYouTitle.MyTitleListener myTitleListener = null;// 设置监听事件

	/**
	 * The built-in CYouTitle is created only when this is false, isReplace is true and no custom
	 * title was set; all three must be decided inside settingInfo.
	 */
	protected boolean supportFullScreen = false;// 是否需要全屏显示；

	protected boolean isReplace = true;// 是否需要替换titleLayout;

	protected Activity mContext = this;// 上下文内容；
	protected Resources mResources = null;// 资源文件

	public LayoutInflater mInflater;// 获取inflater
	protected ProgressBar pb;
	protected CYouLoadingDialog loading;
	/** 向服务器获取的样式信息 */
	public Map<String, Map<String, Object>> styleMap = null;
	protected FinalHttp fh = new FinalHttp();
	protected SPUtil sp;
	protected Map<String, Object> urlParams = null;
	/**
	 * When true, onNetStart shows mDialog and success or failure dismisses it; this is separate
	 * from the inline pb bar and from progressDialog.
	 */
	protected boolean displayProgress = false;

	/**
	 * Must be called from settingInfo, because onCreate checks customTitle right after that hook;
	 * the view then replaces the built-in title and is given a fixed height of 50dp.
	 */
	protected void setCustomTitleView(View customTitle) {
		this.customTitle = customTitle;
	}

	protected ProgressDialog progressDialog;

	private View customTitle;

	protected abstract void settingInfo();

	protected abstract void initView();

	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the application object is a CYouApp; otherwise this cast throws.
		mApp = (CYouApp) this.getApplicationContext();
		fh.addHeader("User-Agent", DeviceUtil.getUA(this));
		// Base address used by the two-argument request methods, which prepend it to the relative
		// url.
		path_root = this.getString(com.zenlanor.mobileshow.R.string.server_root);
		// Must run before setContentView at the end of onCreate, since Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (isPortraitScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		isShowPB = true;
		sp = new SPUtil(this, GlobalConstant.PREFSNAME);
		mInflater = LayoutInflater.from(this);
		// Inflated without a parent so the same bar can be attached to and detached from
		// contentLayout many times; showProgressBar relies on getParent being null to avoid adding
		// it twice.
		pb = (ProgressBar) mInflater.inflate(R.layout.loading, null);
		mResources = mContext.getResources();
		DisplayMetrics dm = PhoneUtils.getAppWidthAndHeight(this);
		diaplayHeight = dm.heightPixels;
		diaplayWidth = dm.widthPixels;
		layoutParamsFF = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutParamsFW = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsWF = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		layoutParamsWW = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		cy_base = new RelativeLayout(this);
		cy_base.setBackgroundResource(R.color.common_bg);
		// Runs before the title decision and before contentLayout exists, so subclasses may only
		// set fields here, not touch content views.
		settingInfo();// 初始化信息
		if (!supportFullScreen && isReplace && customTitle == null) {
			// 如果不全屏; 显示titleLayout
			titleLayout = new CYouTitle(mContext);
			titleLayout.setBg_color(com.zenlanor.mobileshow.R.color.global_title_head_bg);
			titleLayout.setLeft_drawable(R.drawable.icon_back_arrow_selector);
			titleLayout.setRight_drawable(rightDrawable);
			titleLayout.setShadow_drawable(shadow_drawable);
			titleLayout.setTitleTextColor(mResources.getColor(com.zenlanor.mobileshow.R.color.global_title_text_color));
			titleLayout.setStrTitle(titleName);
			if (myTitleListener != null) {
				titleLayout.setMyTitleListener(myTitleListener);
			}
			titleLayout.initContent();
			titleLayout.setId(titleLayoutID);
			cy_base.addView(titleLayout, layoutParamsFW);

		}
		// For example, a density of 2.0 gives a custom title that is 100 pixels tall and fills the
		// width.
		if (customTitle != null) {
			customTitle.setId(titleLayoutID);
			cy_base.addView(customTitle, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (50 * dm.density)));
		}
		contentLayout = new RelativeLayout(this);
		contentLayout.setPadding(0, 0, 0, 0);

		// 在titleLayout下加入contentLayout
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		contentParams.addRule(RelativeLayout.BELOW, titleLayoutID);
		cy_base.addView(contentLayout, contentParams);

		// initView runs while cy_base is not yet attached to the window, so subclasses must find
		// their views through contentLayout rather than through the activity.
		initView();// 初始化控件
		initData();// 填充数据
		setContentView(cy_base, layoutParamsFF);
		TCAgent.setReportUncaughtExceptions(true);
	}

	/**
	 * Does nothing when a custom title or full screen was chosen, because titleLayout stays null
	 * then.
	 */
	public void updateCYouTitle(String str) {
		if (titleLayout != null)
			titleLayout.updateTitle(str);
	}

	/**
	 * Clears everything in the content area first, including pb if it is attached.
	 */
	public void setCYouContentView(View view) {
		contentLayout.removeAllViews();
		contentLayout.addView(view, layoutParamsFF);
	}

	public void setCyouContentView(int id) {
		contentLayout.removeAllViews();
		contentLayout.addView(mInflater.inflate(id, null), layoutParamsFF);
	}

	protected void setProgressBarVisible(boolean visible) {
		this.isShowPB = visible;
	}

	/**
	 * Adds pb centred in contentLayout only if the activity is not finishing, showing is enabled
	 * and the bar is not already attached.
	 */
	public void showProgressBar() {
		LayoutParams layoutParamsWWPB = null;
		if (!isFinishing() && pb != null && isShowPB && pb.getParent() == null) {
			layoutParamsWWPB = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParamsWWPB.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentLayout.addView(pb, layoutParamsWWPB);
		}
	}

	/**
	 * Removes pb from the content area; any exception is printed and not rethrown.
	 */
	public void closeProgressBar() {
		try {
			if (!isFinishing() && pb != null && isShowPB) {
				contentLayout.removeView(pb);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the dialog once and reuses it later; if the activity is already finishing and no
	 * dialog exists, nothing is shown.
	 */
	protected void showProgressDialog() {
		if (!isFinishing() && progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(getString(R.string.LoadContent));
			progressDialog.show();
		}
	}

	/**
	 * Only dismisses the dialog and keeps the instance, so the next showProgressDialog reuses it.
	 */
	public void closeProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new callback for each request and stores it in ajaxCallBack, so the field always
	 * points to the latest request's callback. Each event runs the subclass hook first, then
	 * updates pb.
	 */
	private void initAjaxCallBack() {
		ajaxCallBack = new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				BaseActivity.this.onNetFailure(strMsg);
				closeProgressBar();
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				BaseActivity.this.onNetLoading(count, current);
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				BaseActivity.this.onNetStart();
				showProgressBar();
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				BaseActivity.this.onNetSuccess(t);
				closeProgressBar();
				super.onSuccess(t);
			}
		};
	}

	/** 服务器地址 */
	public String path_root;

	public AjaxCallBack<String> ajaxCallBack;

	public void sendPostRequest(Map<String, Object> params, final String url) {
		sendPostRequest(params, url, path_root);
	}

	/**
	 * The path is a plain concatenation with no separator added, so either path_root must end with
	 * a slash or url must start with one.
	 */
	public void sendPostRequest(Map<String, Object> params, final String url, final String path_root) {
		String path = path_root + url;

		initAjaxCallBack();
		// A null map is sent as null parameters instead of being converted by NetUtilTools.
		fh.post(path, params == null ? null : NetUtilTools.getNetParams(params), NetUtilTools.contentType, ajaxCallBack);
	}

	public void sendPostFileRequest(AjaxParams params, final String url) {
		sendPostFileRequest(params, url, path_root);
	}

	public void sendPostFileRequest(AjaxParams params, final String url, final String path_root) {
		String path = path_root + url;

		initAjaxCallBack();

		fh.post(path, params, ajaxCallBack);
	}

	/**
	 * copyContentLayout receives the same object, not a copy, so it is cleared along with
	 * contentLayout. A layoutID of -1 selects the built-in system_error layout, and a tap anywhere
	 * on the page calls refreshDateFromNot.
	 */
	protected void showNotDataPage(int layoutID) {

		copyContentLayout = contentLayout;
		contentLayout.removeAllViews();
		View view = null;
		if (layoutID == -1) {
			view = mInflater.inflate(R.layout.system_error, null);
		} else {
			view = mInflater.inflate(layoutID, null);
		}
		contentLayout.addView(view, layoutParamsFF);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refreshDateFromNot();
			}
		});
	}

	/**
	 * Empty by default; subclasses override it to reload after the no-data page is tapped.
	 */
	protected void refreshDateFromNot() {

	}

	protected void onNetFailure(String strMsg) {
		if (displayProgress) {
			dismissDialog();
		}
	}

	protected void onNetLoading(long count, long current) {

	}

	/**
	 * getProgressDialog already shows a newly created dialog, so the extra show call is only
	 * needed for a reused one; the exception is swallowed, for instance when null is returned
	 * while finishing.
	 */
	protected void onNetStart() {
		if (displayProgress) {
			try {
				getProgressDialog().show();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	protected void onNetSuccess(String strMsg) {
		if (displayProgress) {
			dismissDialog();
		}
	}

	/** 加载显示对话框层 */
	protected volatile ProgressDialog mDialog;

	/**
	 * Creates the dialog lazily and shows it right away; returns null when the activity is
	 * finishing and no dialog exists yet.
	 */
	public ProgressDialog getProgressDialog() {
		if (!isFinishing() && mDialog == null) {
			String mMessage = mContext.getString(R.string.loading);
			mDialog = new ProgressDialog(mContext);
			mDialog.setTitle(null);
			mDialog.setMessage(mMessage);
			mDialog.setIndeterminate(true);
			mDialog.show();
		}
		return mDialog;
	}

	/**
	 * Reads the volatile field once into a local so the check and the dismiss use the same
	 * instance, then clears the field so the next getProgressDialog builds a new dialog.
	 */
	protected void dismissDialog() {
		final ProgressDialog dialog = mDialog;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		mDialog = null;
	}

	/**
	 * Expects extras named content, type and newsId; abortBroadcast stops lower-priority receivers
	 * from also handling an ordered push broadcast.
	 */
	public class MyPushDialogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strContent = intent.getExtras().getString("content");
			int type = intent.getExtras().getInt("type");
			String newsId = intent.getExtras().getString("newsId");

			pushShowDialog(mContext, strContent, type, newsId);
			abortBroadcast();

		}

		/**
		 * Button index 0 (cancel) only closes the dialog; any other button also closes it and then
		 * routes by type.
		 */
		private void pushShowDialog(Context mContext, String strContent, final int type, final String newsId) {
			noticeDialog = new CYouDialogBulder(mContext).setTitle(mContext.getString(R.string.push_notification_title)).setMessage(strContent)
					.setButtons(mContext.getString(R.string.cancle), mContext.getString(R.string.confirm), new CYouDialogBulder.OnDialogButtonClickListener() {

						@Override
						public void onDialogButtonClick(Context context, CYouDialogBulder puMsgBulder, Dialog dialog, int dialogId, int which) {
							if (which == 0) {
								if (dialog != null) {
									dialog.dismiss();
								}
							} else {
								if (dialog != null) {
									dialog.dismiss();
								}
								selectType(context, type, newsId);
							}
						}
					}).create();
			noticeDialog.show();
		}

		/**
		 * Type 1 opens the news detail screen and type 4 or 3 restarts MainActivity with a push
		 * flag and an update kind; any other type does nothing. A newsId that is not numeric makes
		 * parseInt throw, and the catch drops it silently, so nothing opens.
		 */
		public void selectType(Context mContext, int type, String newsId) {
			Intent i = new Intent();
			switch (type) {
			case 1:// 打开资讯详情
				try {
					i.setClass(mContext, NewsDetailActivity.class);
					i.putExtra("titleName", mContext.getResources().getString(R.string.news_detail));
					i.putExtra("newsid", Integer.parseInt(newsId));
					mContext.startActivity(i);
				} catch (Exception e) {
				}

				break;
			case 4:// 数据更新
			{
				try {
					i.setClass(mContext, MainActivity.class);
					i.putExtra(GlobalConstant.PUSHISTYPE, true);
					i.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEDB);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(i);
				} catch (Exception e) {

				}
				break;
			}
			case 3:// 应用更新
			{
				try {
					i.setClass(mContext, MainActivity.class);
					i.putExtra(GlobalConstant.PUSHISTYPE, true);
					i.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEAPP);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(i);
				} catch (Exception e) {

				}
				break;
			}
			default:
				break;
			}

		}
	}

	/* 消息接收 */
	public MyPushDialogReceiver receiver;

	/* 消息接收取消提示 */
	private Dialog noticeDialog;

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		CYAgent.onResume(this);
		mApp.isForeground = true;
		receiver = new MyPushDialogReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DeviceUtil.getPushAction(mContext));
		registerReceiver(receiver, filter, DeviceUtil.getPushPermission(mContext), null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		CYAgent.onPause(this);
		mApp.isForeground = false;
		unregisterReceiver(receiver);
	}

}
