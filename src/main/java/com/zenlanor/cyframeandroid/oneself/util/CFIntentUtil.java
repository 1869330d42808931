/*
 * Builds and launches an Intent that opens GunQueryDetailsActivity with a list of row maps stored
 * as an extra under GlobalConstant.LIST. startGunQueryDetail gets its Intent from
 * getGunQueryDetailIntent, so both share the same extras.
 */
package com.zenlanor.cyframeandroid.oneself.util;

import android.content.Context;
import android.content.Intent;

import com.zenlanor.cyframeandroid.GunQueryDetailsActivity;
import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.util.ArrayList;
import java.util.Map;

/**
 * IntentUtil:意图管理工具类.
 */
public class CFIntentUtil {

	/**
	 * 武装查询详细 startActivity.
	 * @param ctx Context
	 */
	public static void startGunQueryDetail(Context ctx,ArrayList<Map<String, Object>> list) {
		Intent intent = getGunQueryDetailIntent(ctx,list);
		ctx.startActivity(intent);
	}

	/**
	 * 武装查询详细Intent.
	 * @param ctx Context
	 */
	public static Intent getGunQueryDetailIntent(Context ctx,ArrayList<Map<String, Object>> list) {
		Intent intent = new Intent(ctx, GunQueryDetailsActivity.class);
		intent.putExtra(GlobalConstant.LIST, list);
		return intent;
	}
}
