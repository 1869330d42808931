/*
 * Reports whether this app's process is currently in the foreground, by scanning the running
 * processes that ActivityManager returns.
 */
package com.zenlanor.cyframeandroid.common.activity;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用界面的前后台状态。
 */
public class ActivityRouter {

	/** 本应用的进程是否在前台（它的界面在最上层） */
	public static boolean isTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// A null process list gives false, as does a list with no process of this package; only
		// the first process whose name matches the package is checked.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
