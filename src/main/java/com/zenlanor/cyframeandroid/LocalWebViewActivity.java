/*
 * Shows one of six bundled HTML pages from the asset folder in a WebView that has JavaScript, DOM
 * storage and pinch zoom turned on. settingInfo reads the page number from the launching intent.
 * initView builds the WebView and picks its default zoom from the screen density. initData turns
 * the number into an asset file name and loads it. initView and initData both read pageId, so
 * settingInfo has to run before them.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;

import com.zenlanor.strategy.cf.R;

/**
 * 本地HTML页面.
 * 支持缩放.
 */
public class LocalWebViewActivity extends BaseActivity {
	
	
	private int pageId;
	private WebView webView;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	/** 不使用窗口标题栏（ActionBar）：BaseActivity为每个页面去掉了窗口标题，页面用自己的CYouTitle */
	private boolean useActionBar = true;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		useActionBar = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void settingInfo() {
		// pageId falls back to 1 when the extra is absent. Any value outside 1 to 6 leaves
		// pageName empty in initData.
		pageId = getIntent().getIntExtra("pageId", 1);
		
		myTitleListener = new ContentLoader(LocalWebViewActivity.this);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_webview);
		webView = (WebView)contentLayout.findViewById(R.id.contentWv);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);
		
		// The density bucket picks the default zoom. High-density screens get FAR and low-density
		// screens get CLOSE. Any other bucket, such as extra-high, keeps the MEDIUM set just
		// below.
		DisplayMetrics disMetrics = getResources().getDisplayMetrics();
		ZoomDensity density = ZoomDensity.MEDIUM;
		switch(disMetrics.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH:
			density = WebSettings.ZoomDensity.FAR;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			density = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_LOW:
			density = WebSettings.ZoomDensity.CLOSE;
			break;
		}
		settings.setDefaultZoom(density);
		if(pageId != 6) { // 第6页不使用最小字号和单列布局
			settings.setTextSize(WebSettings.TextSize.SMALLEST);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		// Page events from the WebView's chrome client, such as title or progress changes, go to
		// LocalWebChromeClient, which is built with this activity.
		webView.setWebChromeClient(new LocalWebChromeClient(LocalWebViewActivity.this));
	}

	@Override
	protected void initData() {
		String pageName = "";
		switch(pageId) {
		case 1:
			pageName = "index1.html";
			break;
		case 2:
			pageName = "index2.html";
			break;
		case 3:
			pageName = "index3.html";
			break;
		case 4:
			pageName = "index4.html";
			break;
		case 5:
			pageName = "index5.html";
			break;
		case 6:
			pageName = "index6.html";
			break;
		}
		webView.loadUrl("file:///android_asset/" + pageName);
	}
	
	
}
