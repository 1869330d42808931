/*
 * Hosts a WebView that only loads pages from BOX_HOST and exposes a JavaScript object under the
 * name "lolbox". If the intent carries a BindResult, the title bar gets a bind toggle backed by
 * BindService; otherwise the screen is shown full screen. After every page finishes loading, a
 * stylesheet link is injected into the page's head.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlanor.cyframeandroid.bean.BindResult;
import com.zenlanor.cyframeandroid.service.BindService;
import com.zenlanor.cyframeandroid.widget.CYOUJavaScriptObject;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

public class LOLZhanJiWebViewActivity extends BaseActivity {

	/** 战绩页面所在站点 */
	private static final String BOX_HOST = "lolbox.duowan.com";

	private String url;
	private WebView view;

	private BindService service;
	/**
	 * Starts as the stored state from BindService and is then flipped locally on each click.
	 */
	private boolean isBind = false;
	/**
	 * Null means the intent has no "bind" extra, so no toggle listener is installed.
	 */
	private BindResult item = null;
	
	@Override
	protected void settingInfo() {

		service = new BindService(this);
		Intent intent = getIntent();
		if (intent != null) {
			item = (BindResult) intent.getSerializableExtra("bind");
			if (item != null) {
				isBind = service.isBind(item.getUserName(),
						item.getServerName());
				setRightBindButton(isBind);
				myTitleListener = new CYouTitle.MyTitleListener() {

					@Override
					public void setRightClick(View v) {
						handleBindClick();
					}

					@Override
					public void setLeftClick(View v) {
						finish();
					}
				};
			} else {
				// Full screen is chosen only when the intent exists but has no BindResult.
				supportFullScreen = true;
			}
		}

		url = getIntent().getStringExtra("page");
	}

	private void setRightBindButton(boolean isBind) {
		setRightBindButton(isBind, false);
	}

	/**
	 * With isUpdateView false, only the rightDrawable field is set. With true, the already built
	 * title layout is also redrawn with it.
	 */
	private void setRightBindButton(boolean isBind, boolean isUpdateView) {
		if (isBind)
			rightDrawable = R.drawable.selector_guanzhuquxiao_bt;
		else
			rightDrawable = R.drawable.selector_guanzhu_bt;
		if (isUpdateView) {
			titleLayout.updateRightDrawable(rightDrawable);
		}
	}

	/**
	 * Persists the change first, then flips the flag and refreshes the icon, so the icon always
	 * matches what was just written.
	 */
	private void handleBindClick() {
		if (isBind) {
			service.deleteBind(item);
		} else {
			service.addBind(item);
		}
		isBind = !isBind;
		setRightBindButton(isBind, true);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initView() {
		view = new WebView(this);
		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		view.addJavascriptInterface(new CYOUJavaScriptObject(view, this),
				"lolbox");
		view.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The stylesheet URL is built from the server_root string resource plus
				// "cf/gameinfo/style/new.css".
				super.onPageFinished(view, url);
				// Inject an extra stylesheet into the loaded page
				String path = "javascript:(function(){var links= document.createElement('link');links.setAttribute('href','"
						+ getString(com.zenlanor.mobileshow.R.string.server_root) + "cf"
						+ "/gameinfo/style/new.css"
						+ "'); links.setAttribute('rel','stylesheet');links.setAttribute('type','text/css');document.getElementsByTagName('head')[0].appendChild(links);})();";
				view.loadUrl(path);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for links off BOX_HOST cancels them, and nothing else opens them,
				// so navigation stays on the box site.
				Log.e("MM", "url--" + url);
				// 页面可调用lolbox接口，只在盒子站点内跳转
				return !isBoxPage(url);
			}
		});
		// A page URL that is missing or on another host is never loaded, which leaves the WebView
		// blank.
		if (isBoxPage(url))
			view.loadUrl(url);
		setCYouContentView(view);
	}

	private static boolean isBoxPage(String url) {
		// Compares the host exactly, so subdomains and other hosts are rejected.
		return url != null && BOX_HOST.equals(Uri.parse(url).getHost());
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history. If the page after stepping back contains
		// "error.html", the activity closes instead.
		if (view.canGoBack()) {
			view.goBack();
			if (view.getUrl().indexOf("error.html") >= 0) {
				finish();
			}
		}
		else
			super.onBackPressed();
	}

}
