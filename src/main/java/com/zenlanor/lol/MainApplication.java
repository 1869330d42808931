/*
 * At process start, caches the screen size and the device IMEI in static fields that any class in
 * the app can read.
 */
package com.zenlanor.lol;

import android.app.Application;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.telnovel.game.media.PhoneUtils;

public class MainApplication extends Application{
	public static int screenHeight = 0;
	public static int screenWidth = 0;
	public static int videoPlaying = 0;
	public static String imei ="";
	
	@Override
	public void onCreate() {
		super.onCreate();
		initScreenSize();
		initImei();
		
	}
	
	private void initScreenSize(){
		DisplayMetrics dm = PhoneUtils.getAppWidthAndHeight(this);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
	}
	
	public void initImei(){
		// The IMEI is queried only while the field is empty, so later calls keep the first
		// non-empty value.
		if(TextUtils.isEmpty(imei)){
			imei = PhoneUtils.getPhoneIMEI(getApplicationContext());
		}
	}
}
