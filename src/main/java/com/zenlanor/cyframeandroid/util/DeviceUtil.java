/*
 * Reads package, build and manifest data for the User-Agent, push broadcasts and request
 * parameters. Version lookups share getPackageInfo and fall back to 0 or an empty name when it
 * fails.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.Map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 设备与应用信息
 */
public class DeviceUtil {

	/** 请求头中的User-Agent */
	public static String getUA(Context context) {
		// The result has the form package name, "/", versionName, then "(Android <release>;
		// <model>)".
		return context.getPackageName() + "/" + getVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/** 推送消息在应用内广播的action */
	public static String getPushAction(Context context) {
		return context.getPackageName();
	}

	/** 收发该广播须有的权限（清单中声明，仅同签名的应用可得） */
	public static String getPushPermission(Context context) {
		return context.getPackageName() + ".permission.PUSH_DIALOG";
	}

	/** 渠道号：清单中的meta-data "channel" */
	public static String getChannel(Context context) {
		// null when the manifest has no "channel" meta-data.
		return SettingsUtil.getMetaValue(context, "channel");
	}

	public static int getVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/** 机型区分 */
	public static int getDeviceType(Context context) {
		// The context is ignored; every device gets the same constant.
		return GlobalConstant.DEVICETYPEVALUE;
	}

	/** 向请求参数中加入设备信息 */
	public static void appendDeviceParams(Map<String, Object> params, Context context) {
		params.put("model", Build.MODEL);
		params.put("osVersion", Build.VERSION.RELEASE);
		params.put("version", getVersionName(context));
		// channel may be null; it is stored as-is.
		params.put("channel", getChannel(context));
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flag 0 requests no extra package details; any failure, including a missing package,
			// gives null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
