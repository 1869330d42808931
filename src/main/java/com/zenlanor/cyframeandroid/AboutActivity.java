/*
 * Shows the app's about screen: the title comes from a string resource, the left title button
 * closes the activity, and the layout's version TextView shows the version name that DeviceUtil
 * reads for this context.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

/**
 * Static about screen: nothing is requested, so initData and onNetSuccess are left empty.
 */
public class AboutActivity extends BaseActivity {

	TextView versionView;


	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.about_title);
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


	@Override
	protected void initData() {

	}

	@Override
	protected void onNetSuccess(final String message) {
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_about);
		// versionView is looked up in contentLayout, which setCyouContentView fills, so this
		// lookup has to come after that call.
		versionView = (TextView) contentLayout.findViewById(R.id.versionTv);
		versionView.setText("版本号:V"
				+ DeviceUtil.getVersionName(mContext));
	}

}
