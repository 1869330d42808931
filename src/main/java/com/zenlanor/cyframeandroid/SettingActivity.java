/*
 * Settings screen with a title bar back button and a list of rows for clearing the image cache,
 * checking for updates, opening the feedback, about, special topic and app list screens, and
 * sharing. initView binds the rows and routes their taps to onClick, which switches on the tapped
 * view's id. Cache clearing runs off the UI thread in ClearCacheTask, which reports back with a
 * toast. The ShareHelper created in initView lives as long as the activity and is released in
 * onDestroy.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.update.UpdateTask;
import com.zenlanor.cyframeandroid.share.ShareHelper;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

/**
 * 设置页面
 * 更新、反馈、设置等
 * 
 * */
public class SettingActivity extends BaseActivity implements OnClickListener {

	private TextView updateTv, aboutTv, feedbackTv, clearTv, shareTv;
	private LinearLayout appsLl, specialLl;
	private ImageView specialLine;
	private View blankView;
	private ShareHelper shareHelper;
	/** 检查更新时显示的进度条 */
	private View updateProgressBar;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.setting_title);
		// The back button closes the screen and replaces the default exit animation with a slide
		// to the right; the right button does nothing.
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.slide_windows_right);
			}
		};
	}

	@Override
	protected void initView() {
		shareHelper = new ShareHelper(this);
		setCyouContentView(R.layout.activity_setting);
		clearTv = (TextView) contentLayout.findViewById(R.id.clearTv);
		feedbackTv = (TextView) contentLayout.findViewById(R.id.feedbackTv);
		updateTv = (TextView) contentLayout.findViewById(R.id.updateTv);
		aboutTv = (TextView) contentLayout.findViewById(R.id.aboutTv);
		shareTv = (TextView) contentLayout.findViewById(R.id.shareTv);
		appsLl = (LinearLayout) contentLayout.findViewById(R.id.appsLl);
		specialLl = (LinearLayout) contentLayout.findViewById(R.id.specialLl);
		specialLine = (ImageView) contentLayout.findViewById(R.id.specialLine);
		blankView = contentLayout.findViewById(R.id.blank);
		// This view is the marker onClick checks with isShown() before starting an update check.
		updateProgressBar = contentLayout.findViewById(R.id.updateRow);

		// Every device type takes the single default branch, so all devices get the same
		// listeners.
		switch (DeviceUtil.getDeviceType(this)) {
		default:
			clearTv.setOnClickListener(this);
			feedbackTv.setOnClickListener(this);
			updateTv.setOnClickListener(this);
			aboutTv.setOnClickListener(this);
			appsLl.setOnClickListener(this);
			specialLl.setOnClickListener(this);
			shareTv.setOnClickListener(this);
			CYouApp app = (CYouApp) this.getApplication();
			// The special topic row and its divider line become visible only when the application
			// enables the feature; otherwise they keep their visibility from the layout.
			if (app.isSpecialTopicEnabled()) {
				specialLl.setVisibility(View.VISIBLE);
				specialLine.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onNetSuccess(String content) {

	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front, and only the branches that open another screen give it a
		// target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.clearTv:
			// A new task is made on each tap because an AsyncTask instance can be executed only
			// once.
			new ClearCacheTask().execute();
			break;
		case R.id.feedbackTv: // 反馈设置
			intent.setClass(mContext, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.updateTv: // 检查新版本
			// Skips the check while updateProgressBar is already shown, so repeated taps don't start a
			// second checker.
			if (!updateProgressBar.isShown()) {
				dismissPopup();
				// The update URL is the server root string followed by the update path string.
				String url = mContext.getString(R.string.server_root)
						+ mContext.getString(R.string.apk_update);
				UpdateTask appUpdate = new UpdateTask(url, this,
						sp, true);
				appUpdate.executeApk();
			}
			break;
		case R.id.aboutTv: // 关于设置
			intent.setClass(mContext, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.specialLl:
			intent.setClass(mContext, SpecialTopicListActivtiy.class);
			startActivity(intent);
			break;
		case R.id.appsLl:
			intent.setClass(mContext, AllStrategyListActivtiy.class);
			startActivity(intent);
			break;
		case R.id.shareTv:
			shareHelper.share();
			break;
		default:
			break;
		}
	}

	/** 关闭还开着的加载对话框 */
	private void dismissPopup() {
		dismissDialog();
	}

	/**
	 * 清除手机缓存
	 * 
	 * */
	public class ClearCacheTask extends
			AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on a background thread; clearCache turns any exception into false instead of
			// letting the task crash.
			return clearCache(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread once the background work has finished, so showing a toast from
			// here is allowed.
			showClearResult(result);
		}

		protected Boolean clearCache(Void... params) {
			try {
				mApp.imageLoader.clearCache();
			} catch (Exception e) {
				return false;
			}
			return true;
		}

		/**
		 * result is never null here, because clearCache returns only true or false, so unboxing it
		 * cannot throw.
		 */
		protected void showClearResult(Boolean result) {
			// Calls AsyncTask's own onPostExecute, not the override above, so this does not loop
			// back into itself.
			super.onPostExecute(result);
			if (result) {
				ToastUtil.show(mContext,
						R.string.setting_clear_toast, true);
			} else {
				ToastUtil.show(mContext,
						R.string.setting_clear_error, true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shareHelper is null only if initView never ran, so release is skipped in that case.
		if (shareHelper != null) {
			shareHelper.release(this);
		}
	}
}
