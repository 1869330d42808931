package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.strategy.cf.R;

/**
 * Static about screen: nothing is requested, so initData and onRequestSuccess are left empty.
 */
public class AboutActivity extends BaseActivity {

	TextView versionView;


	@Override
	protected void initTitleBar() {
		titleText = resources.getString(R.string.about_title);
		backListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}


	@Override
	protected void initData() {

	}

	@Override
	protected void onRequestSuccess(final String message) {
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.activity_about);
		versionView = (TextView) contentView.findViewById(R.id.versionTv);
		// The label is a literal prefix plus the version name, e.g. 版本号:V plus 1.2 shows 版本号:V1.2.
		versionView.setText("版本号:V"
				+ DeviceUtil.getVersionName(context));
	}

}
