/*
 * Handles the server reply to the device-binding upload. The push binding is recorded in settings
 * only when the receiver's bind succeeded and the reply's status is 0. Failures and unreadable
 * replies are only logged.
 */
package com.zenlanor.cyframeandroid;

import android.content.Context;
import android.util.Log;

import com.zenlanor.cyframeandroid.util.JsonUtil;
import com.zenlanor.cyframeandroid.util.SettingsUtil;

import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 推送绑定信息上传的回调：百度推送绑定成功且服务器收下（status为0）时记下已绑定，
 * 之后不再重新绑定。
 */
public class PostCallback extends AjaxCallBack<String> {

	private final MyPushMessageReceiver receiver;
	private final Context context;

	public PostCallback(MyPushMessageReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			Map<String, Object> map = JsonUtil.parseJson(t);
			// Both conditions are needed: the receiver's own bind result and a numeric status of 0
			// in the reply.
			if (receiver.bindSucceeded && ((Number) map.get("status")).intValue() == 0) {
				SettingsUtil.setPushBound(context, true);
			}
		} catch (Exception e) {
			// A non-JSON body or a missing or non-numeric status ends up here and is logged with
			// the raw body.
			Log.d(MyPushMessageReceiver.TAG, "upload device: " + t);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Log.d(MyPushMessageReceiver.TAG, "upload device failed: " + errorNo + " " + strMsg);
	}
}
