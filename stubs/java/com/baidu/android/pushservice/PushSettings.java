// Stand-in for Baidu push's PushSettings: a plain stand-in, there is no push service to debug.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {

	public static void enableDebugMode(Context context, boolean debugEnabled) {
	}
}
