/*
 * Thin wrappers over android.util.Log. Each passes msg through String.valueOf, so a null message
 * is logged as the text "null" instead of failing.
 */
package com.zenlanor.sdk.util.log;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

	private static final String TAG = "cyou";

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
