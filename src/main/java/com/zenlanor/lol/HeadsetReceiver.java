/*
 * Pauses the activity's videoView when a broadcast's "state" extra is 0; a missing extra also
 * reads as 0. The isInitialStickyBroadcast check skips the delivery that comes at registration.
 */
package com.zenlanor.lol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 拔出耳机时暂停直播（注册时收到的粘性广播只是当前状态，不处理）
 */
public class HeadsetReceiver extends BroadcastReceiver {
	private final LivePlayActivity activity;

	public HeadsetReceiver(LivePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isInitialStickyBroadcast() && intent.getIntExtra("state", 0) == 0) {
			activity.videoView.pause();
		}
	}
}
