/*
 * Static device queries: whether any network is connected, the physical screen size in pixels, the
 * app's display metrics, and the phone's device id. The screen-size lookup tries several Display
 * methods by reflection in turn. It falls back to the app's display metrics when all of them fail.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zenlanor.sdk.util.log.LogUtil;

public class PhoneUtils {

	/**
	 * 检查手机网络是否可用
	 *
	 * @return true 可用,false 不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as no network.
		if (cm == null) {
			return false;
		} else {
			// 如果仅仅是用来判断网络连接
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// The first network in the CONNECTED state ends the scan with true; connecting
					// or suspended states do not count.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public static Point getRealDeviceResolution(Context context) {
		Point point = new Point();
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		try {
			// Each reflective attempt that throws logs its stack trace and moves on to the next; a
			// later success overwrites any coordinate an earlier partial attempt set.
			point.x = (Integer) Display.class.getDeclaredMethod("getRawWidth")
					.invoke(display);
			point.y = (Integer) Display.class.getDeclaredMethod("getRawHeight")
					.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				point.x = (Integer) Display.class.getDeclaredMethod(
						"getRealWidth").invoke(display);
				point.y = (Integer) Display.class.getDeclaredMethod(
						"getRealHeight").invoke(display);
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					// This variant fills point in place instead of returning values.
					Display.class.getDeclaredMethod("getRealSize", Point.class)
							.invoke(display, point);
					Log.e("RealSize", point.toString());
				} catch (Exception e2) {
					e2.printStackTrace();
					// Last resort: the default display's metrics, which describe the app's display
					// area rather than the raw panel.
					DisplayMetrics dm = getAppWidthAndHeight(context);
					point.x = dm.widthPixels;
					point.y = dm.heightPixels;
				}
			}
		}
		return point;
	}

	/**
	 * 得到应用的显示尺寸
	 *
	 * @return DisplayMetrics
	 */
	public static DisplayMetrics getAppWidthAndHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 得到手机的imei
	 *
	 * @param context
	 * @return imei
	 */
	public static String getPhoneIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The value getDeviceId returns, including null, is logged at debug level and passed
		// through unchanged.
		String imei = tm.getDeviceId();
		LogUtil.debug("Phone IMEI: " + imei);
		return imei;
	}
}
