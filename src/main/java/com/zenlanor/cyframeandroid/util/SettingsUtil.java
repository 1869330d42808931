package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用设置
 */
public class SettingsUtil {

	private static final String KEY_PUSH_BOUND = "push_bound";

	public static boolean isPushBound(Context context) {
		// Returns false until setPushBound(true) has been committed.
		return context.getSharedPreferences(GlobalConstant.PREFSNAME, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_BOUND, false);
	}

	public static void setPushBound(Context context, boolean bound) {
		context.getSharedPreferences(GlobalConstant.PREFSNAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_BOUND, bound).commit();
	}

	/** 清单中application的meta-data值，没有时为null */
	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application declares no meta-data. getString returns null
			// for a missing name or for a non-string value such as a number.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (Exception e) {
			// Any other lookup failure, such as the package not being found, also returns null.
			return null;
		}
	}
}
