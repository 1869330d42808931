/*
 * Holds one activity and uses it to open the system chooser with the share_content text; once
 * release clears that activity, share does nothing.
 */
package com.zenlanor.cyframeandroid.share;

import android.app.Activity;
import android.content.Intent;

import com.zenlanor.strategy.cf.R;

/**
 * 分享本应用：用系统的分享选择框发送一段文字
 */
public class ShareHelper {

	private Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public void share() {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
	}

	/** 页面销毁时放开持有的页面 */
	public void release(Activity activity) {
		// Only the activity given at construction is released; passing a different activity leaves
		// the reference in place.
		if (this.activity == activity) {
			this.activity = null;
		}
	}
}
