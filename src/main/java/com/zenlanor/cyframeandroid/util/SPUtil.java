/*
 * Wraps one private preferences file named at construction. Each put commits synchronously, so the
 * value is saved before the call returns, including when called from the worker thread in
 * UpdateTask.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的读写，写入立即提交
 */
public class SPUtil {

	private SharedPreferences sp;

	public SPUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
