// Stand-in for the CYAgent statistics library: a plain stand-in, nothing is recorded or sent.
package com.zenlanor.statistics;

import android.app.Activity;

public class CYAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
