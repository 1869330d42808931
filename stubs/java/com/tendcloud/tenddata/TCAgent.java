// Stand-in for TalkingData's TCAgent: a plain stand-in, nothing is recorded or sent.
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {

	public static void setReportUncaughtExceptions(boolean enabled) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
