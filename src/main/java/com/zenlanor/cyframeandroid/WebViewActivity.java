/*
 * Opens the URL passed in the intent inside a CYouHTML5WebView, taking the title and full-screen
 * mode from optional extras. The lifecycle overrides save the WebView state with the activity,
 * stop loading when it leaves the screen, and tear it down on destroy, while the back key steps
 * through its history first.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouHTML5WebView;

public class WebViewActivity extends BaseActivity{

	private String url;
	CYouHTML5WebView  webView;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    }
	@Override
	protected void settingInfo() {
		if(getIntent().getStringExtra("title") != null){
			this.titleName = getIntent().getStringExtra("title");
		}
		// supportFullScreen is set in settingInfo, along with the title and title listener.
		if(getIntent().getBooleanExtra("IS_FULL_SCREEN", false)){
			this.supportFullScreen = true;
		}
		this.myTitleListener = new WebViewTitleListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		webView = new CYouHTML5WebView(this);
		setCYouContentView(webView.getLayout());

		webView.setWebChromeClient(new WebViewActivityChromeClient(this));
        
		webView.setWebViewClient(new WebViewActivityClient(this));
        
	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
	}
	@Override
    public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saving the WebView state into the same bundle keeps its history when the activity
            // state is saved.
            webView.saveState(outState);
    }

	@Override 
	public void onStop() {
		super.onStop();
		webView.stopLoading();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page in the WebView while there is one, and only then leaves
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canNavigateBack()) {  
            webView.navigateBack();   
        	return true;   
    	}   
    	return super.onKeyDown(keyCode, event);   
	}
	

	@Override
	protected void onDestroy() {
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setVisibility(View.GONE);
		// The view is hidden and loading stops before destroy, and super.onDestroy runs only after
		// the WebView is released.
		webView.stopLoading();
		webView.destroy();
		super.onDestroy();
	}
	
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
	         super.onConfigurationChanged(newConfig); 
	} 

	
}
