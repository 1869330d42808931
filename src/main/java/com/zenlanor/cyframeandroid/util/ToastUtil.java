/*
 * Shows a toast from either a resource id or plain text; isShort chooses LENGTH_SHORT, and false
 * chooses LENGTH_LONG.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息：isShort为true时短时显示
 */
public class ToastUtil {

	public static void show(Context context, int resId, boolean isShort) {
		// Resolves the string first, so both overloads share the same duration choice.
		show(context, context.getString(resId), isShort);
	}

	public static void show(Context context, String msg, boolean isShort) {
		Toast.makeText(context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
