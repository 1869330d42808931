/*
 * Exposes methods that page scripts in a WebView call through the JavaScript bridge. close and
 * goBack end or step back through the hosting screen, two methods start other activities from ctx,
 * and the hero, item, video, share and screenshot entry points only write a log line. Finishing
 * the screen works only when ctx is an Activity; with any other context those calls do nothing.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenlanor.cyframeandroid.BindActivity;
import com.zenlanor.cyframeandroid.LOLZhanJiWebViewActivity;

public class CYOUJavaScriptObject {
	private WebView webView;
	private Activity act;
	private Context ctx;

	public CYOUJavaScriptObject(WebView webView, Context ctx) {
		this.webView = webView;
		this.ctx = ctx;
	}

	@JavascriptInterface
	public void close() {
		if (ctx instanceof Activity) {
			((Activity) ctx).finish();
		}
	}

	/**
	 * 返回上一页
	 */
	@JavascriptInterface
	public void goBack() {
		// The bridge runs on its own thread; the WebView may be used only on the UI thread.
		webView.post(new Runnable() {
			@Override
			public void run() {
				try {
					// When the WebView has no history left, the back request closes the hosting
					// Activity instead, so pressing back on the first loaded page leaves the
					// screen.
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						if (ctx instanceof Activity) {
							((Activity)ctx).finish();
						}
					}
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * 打开录入信息页面
	 */
	@JavascriptInterface
	public void openBindActivity() {
		Log.e("MM", "lol----openBindActivity");
		// Any exception from starting the activity is swallowed, so the page gets no sign of
		// failure.
		try {
			Intent intent = new Intent(ctx, BindActivity.class);
			ctx.startActivity(intent);
		} catch (Exception e) {

		}
	}

	@JavascriptInterface
	public void openHeroDetailActivity(String jsonStr) {
		Log.e("MM", "lol----openHeroDetailActivity");
	}

	@JavascriptInterface
	public void openHeroItemActivity(String itemJson) {
		Log.e("MM", "lol----openHeroItemActivity");
	}

	/**
	 * 打开新的Webview页面
	 * 
	 * @param pageStr
	 */
	@JavascriptInterface
	public void openWebViewActivity(String pageStr) {
		try {
			Intent intent = new Intent(ctx, LOLZhanJiWebViewActivity.class);
			// The page string is passed on unchanged under the extra key "page"; null or empty
			// input is not checked here.
			intent.putExtra("page", pageStr);
			ctx.startActivity(intent);
		} catch (Exception e) {

		}
	}

	@JavascriptInterface
	public void openZBItemActivity(String itemJson) {
		Log.e("MM", "lol----openZBItemActivity");
	}

	@JavascriptInterface
	public void playVideo(String videoUrl, String slideUrl) {
		Log.e("MM", "lol----playVideo");
	}

	@JavascriptInterface
	public void share(String shareUrl) {
		Log.e("MM", "lol----share");
	}

	@JavascriptInterface
	public void screenShot() {
		Log.e("MM", "lol----screenShot");
	}
}
