/*
 * Maps a numeric category to the Activity class that handles it, and starts the search screen. The
 * search extras are added only when CYouApp.gameCode is non-empty; otherwise COCSearchActivity
 * starts with no extras.
 */
package com.zenlanor.cyframeandroid.oneself.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenlanor.cyframeandroid.EquipDetailActivity;
import com.zenlanor.cyframeandroid.GunQueryDetailsActivity;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.COCSearchActivity;

@SuppressLint("UseSparseArrays")
public class Util {

	/**
	 * 获取处理各分类的Activity.
	 */
	public static Class<?> getHandleActivityByType(int type) {
		// Any type other than 1 or 2 falls through to default and returns null, so callers must
		// check before building an Intent from it.
		Class<?> c = null;
		switch (type) {
		case 1:
			c = GunQueryDetailsActivity.class;
			break;
		case 2:
			c = EquipDetailActivity.class;
			break;
		default:
			break;
		}
		return c;
	}

	public static void startSearchActivity(Context mContext) {
		Intent intent = new Intent(mContext,COCSearchActivity.class);
		if(!TextUtils.isEmpty(CYouApp.gameCode)){
			Bundle bundle = new Bundle();
			bundle.putString("EXTRA_KEYWORD", null);
			bundle.putString("search_category", "strategy_side");
			bundle.putString("game_code", CYouApp.gameCode);
			
			intent.putExtras(bundle);
		}
		mContext.startActivity(intent);
		
	}

}
