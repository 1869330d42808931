package com.zenlanor.cyframeandroid.util;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DensityUtils {

	/** dp -> px，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds the result: 10 dp at density 1.5 is 15.0, giving 15,
		// and 3 dp at 1.5 is 4.5, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
