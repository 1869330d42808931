/*
 * Shows the individual-records web page in an embedded WebView, keeping it hidden behind a
 * progress view until a page finishes loading. After every finished page it injects a stylesheet
 * link built from the server_root string. On a load error it loads a bundled error page and
 * exposes a JavaScript bridge named lolbox. Back walks the WebView history before leaving, and the
 * title bar's left action closes the activity.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlanor.cyframeandroid.widget.CYOUJavaScriptObject;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.cyframeandroid.widget.CYouTitlePlus.MyTitlePlusListener;
import com.zenlanor.strategy.cf.R;

/**
 * 个人战绩
 */
@SuppressLint("SetJavaScriptEnabled")
public class CFGeRenZhanJiActivity extends BaseActivity {

	private WebView mWebView;
	private View loading;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.individual_record);
		CYouTitlePlus title = new CYouTitlePlus(this);
		title.titleTv.setText(titleName);
		title.titleLeftIv.setVisibility(View.INVISIBLE);
		title.setMyTitlePlusPListener(new MyTitlePlusListener() {
			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setMidClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}

			@Override
			public void setMidRightClick(View v) {

			}
		});
		setCustomTitleView(title);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.webview_activity);
		mWebView = (WebView) contentLayout.findViewById(R.id.webview_activity_webview);
		loading = contentLayout.findViewById(R.id.webview_activity__progress);

		// Stays hidden until onPageFinished shows it, so only the progress view is visible during
		// the first load.
		mWebView.setVisibility(View.GONE);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		
		mWebView.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The bridge is added only on the error path, so only the bundled error page gets
				// the lolbox object; onBackPressed removes it again.
				view.addJavascriptInterface(new CYOUJavaScriptObject(view,
						CFGeRenZhanJiActivity.this), "lolbox");
				view.loadUrl("file:///android_asset/error.html");
				loading.setVisibility(View.GONE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 加载完毕之后，注入样式表
				super.onPageFinished(view, url);
				view.setVisibility(View.VISIBLE);
				loading.setVisibility(View.GONE);
				// Runs after every finished page, the error page included, and appends a link
				// element to the document head. The href is server_root concatenated directly with
				// the gameinfo style path, so server_root has to end with a slash.
				view.loadUrl("javascript:(function(){var links= document.createElement('link');links.setAttribute('href','"
						+ getString(com.zenlanor.mobileshow.R.string.server_root)
						+ "cf/gameinfo/style/new.css');"
						+ " links.setAttribute('rel','stylesheet');"
						+ "links.setAttribute('type','text/css');document.getElementsByTagName('head')[0].appendChild(links);})();");
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("MM", "url--" + url);
				// Returning false lets the WebView load every link itself instead of handing it to
				// another app; the URL is only logged.
				return false;
			}
		});
		mWebView.loadUrl("http://cf.qq.com/web201105/gameinfo.shtml  ");
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onBackPressed() {
		// If the page reached by going back is the bundled error page, the activity closes instead
		// of showing it.
		if (mWebView.canGoBack()) {
			mWebView.removeJavascriptInterface("lolbox");
			mWebView.goBack();
			if (mWebView.getUrl().indexOf("error.html") >= 0)
				finish();
		} else
			super.onBackPressed();
	}
}
