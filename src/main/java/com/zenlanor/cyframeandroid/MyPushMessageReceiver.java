package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.zenlanor.cyframeandroid.common.activity.ActivityRouter;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.JsonUtil;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SettingsUtil;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push 消息处理receiver。
 * 
 */
@SuppressLint("SimpleDateFormat")
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class
			.getSimpleName();
	int newsId;
	String newsIdText = null;

	protected net.tsz.afinal.FinalHttp httpClient = new net.tsz.afinal.FinalHttp();

	public boolean bindSucceeded = false;

	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// The device is registered with the server whatever the errorCode is. Only bindSucceeded
		// depends on success.
		if (errorCode == 0) {
			// 百度推送服务注册成功
			bindSucceeded = true;
		}

		// 将绑定信息上传到应用服务器
		registerDevice(context, userId, channelId);
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onMessage(final Context context, String message,
			String customContentString) {
		String content = null;
		// When message is null or empty, type stays 0 and content stays null, and the
		// notification path below still runs.
		int type = 0;
		if (message != null && !message.equals("")) {
			// type goes through Double so that a value such as 1.0 is accepted. newsId is
			// converted to int only for type 1. A missing field or a failed parse drops the
			// message without notifying.
			try {
				Map<String, Object> fields = JsonUtil.parseJson(message);
				content = (String) fields.get("content");
				type = (int) Double.parseDouble(fields.get("type").toString());
				newsIdText = (String) fields.get("newsId");
				if (type == 1) {
					newsId = Integer.parseInt(newsIdText);
				}
				if (type == 2) {
					// type为2的消息忽略
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		// The broadcast carries the raw newsId string rather than the parsed int. The ordered
		// broadcast lets receivers handle it in priority order.
		if (ActivityRouter.isTopActivity(context)
				&& CYouApp.getInstance().isForeground) {
			// 发送广播，由自己处理
			Intent intent = new Intent();
			intent.setAction(DeviceUtil.getPushAction(context));
			intent.putExtra("newsId", newsIdText);
			intent.putExtra("type", type);
			intent.putExtra("content", content);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.sendOrderedBroadcast(intent, DeviceUtil.getPushPermission(context));
		} else {
			// 点击之后跳转
			try {
				Intent intent = new Intent();
				switch (type) {
				case 1:
					// 新闻详情页
					intent.setClass(context, MainActivity.class);
					intent.putExtra("titleName",
							context.getString(R.string.news_detail));
					intent.putExtra("newsid", newsId);
					intent.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATENEWS);
					break;
				case 3:
					// APP自升级
					intent.setClass(context, MainActivity.class);
					intent.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEAPP);
					break;
				case 4:
					// so库更新
					intent.setClass(context, MainActivity.class);
					intent.putExtra(GlobalConstant.PUSHTYPE, GlobalConstant.PUSHUPDATEDB);
					break;
				default:
					intent.setClass(context, MainActivity.class);
					break;
				}
				// setFlags replaces every earlier flag. NEW_TASK is needed when the activity is
				// started from outside an existing task. CLEAR_TOP is used when the app's activity
				// is already on top.
				if (!ActivityRouter.isTopActivity(context)) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				// This extra makes MainActivity skip its routine update check and act on
				// PUSHTYPE instead.
				intent.putExtra(GlobalConstant.PUSHISTYPE, true);
				showNotification(context, content, intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发送Notification,跳转到对应activity
	 * 
	 * @param context
	 * @param msg
	 * @param i
	 */
	private void showNotification(Context context, String msg, Intent i) {
		// 在Android进行通知处理，首先需要重系统哪里获得通知管理器NotificationManager，它是一个系统Service。
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		long when = System.currentTimeMillis();

		// 用上面的属性初始化 Nofification
		Notification notification = new android.support.v4.app.NotificationCompat.Builder(context)
				.setContentTitle(context.getString(R.string.push_notification_title))
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentText(msg)
				.setAutoCancel(true)
				.setWhen(when).getNotification();
		// 点击后自动清除通知
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 点击该通知后要跳转的Activity
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The request code comes from the current time, which keeps each PendingIntent distinct.
		// Because of that, FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
		// notification.
		notification.contentIntent = contentIntent;
		// Ids range from 0 to 999, so notifications usually stack. Two that share an id replace
		// one another.
		int notifyId = (int) (Math.random() * 1000);
		// 把 Notification 传递给 NotificationManager
		notificationManager.notify(notifyId, notification);
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param successTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param successTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + successTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示解绑定成功
	 * @param requestId
	 *            请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode,
			String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);

		// 解绑定成功，设置未绑定flag
		if (errorCode == 0) {
			// Only a successful unbind clears the flag. PostCallback sets it back to true.
			SettingsUtil.setPushBound(context, false);
		}
	}

	/**
	 * 将push绑定信息上传到应用服务器
	 */
	private void registerDevice(Context context, String registerIdText, String channel) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("deviceToken", registerIdText);
		params.put("channel", channel);
		params.put("appId", GlobalConstant.APPIDVALUE);
		params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);

		// The sub-path is passed before the root, matching postRequest's parameter order. The URL
		// is server_root followed by shangchuan_url.
		postRequest(context, params, context.getResources().getString(R.string.shangchuan_url), context.getResources().getString(R.string.server_root)
				);
	}
	
	
	/**
	 * 向serverRoot + subPath发送请求
	 */
	public void postRequest(Context context, Map<String, Object> params, String subPath, String serverRoot){
		String url = serverRoot + subPath;
		// With null params the request body is null.
		String json = params == null ? null : NetUtilTools.getNetParams(params);
		// The callback is given this receiver and the context.
		httpClient.post(url, json, NetUtilTools.contentType, new PostCallback(this, context));
	}
}
