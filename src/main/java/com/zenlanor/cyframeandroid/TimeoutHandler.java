/*
 * Clears CommentActivity's submitting flag when a message whose what is 0 arrives, so a new
 * comment can be sent again; messages with any other code are ignored.
 */
package com.zenlanor.cyframeandroid;

import android.os.Handler;
import android.os.Message;

/**
 * 写评论：发送600毫秒后(消息0)允许再次发送
 */
public class TimeoutHandler extends Handler {

	private final CommentActivity activity;

	public TimeoutHandler(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.submitting = false;
		}
	}
}
