/*
 * Shows one article fetched by id: initData posts the id to the server, onNetSuccess fills an HTML
 * template from assets with the parsed reply and loads it into the WebView, and the nested
 * WebViewClient handles link taps. The image URLs found in the filled HTML are kept in
 * mPlanImageUrlList, so tapping an image can open the picture viewer at that image with the whole
 * list available for paging. The back key walks the WebView history before leaving the activity,
 * and a failed request shows the error view.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.ImageUrlUtils;
import com.zenlanor.lib.widget.picandroid.PictureActivity;
import com.zenlanor.strategy.cf.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategyDetailActivity extends BaseActivity{

	private WebView contentWebView;
	private int newsId ;
	View errorView;
	/**
	 * Set in onNetSuccess from the final HTML; the order of this list is the order the picture
	 * viewer pages through.
	 */
	private List<String> mPlanImageUrlList;

	@Override
	protected void settingInfo() {
		if (getIntent().getStringExtra("titleName")!=null) {
			this.titleName = getIntent().getStringExtra("titleName");	
		}
		else {
			this.titleName = mResources.getString(R.string.newsdetail_title);
		}
		this.myTitleListener = new StrategyDetailTitleListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_strategydetail);
		contentWebView = (WebView) contentLayout.findViewById(R.id.contentWv);
		WebSettings webSettings = contentWebView.getSettings();
        webSettings.setSupportZoom(true); 
        webSettings.setLoadWithOverviewMode(true); 
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码
		// Turns JavaScript on for the article page; the lint warning for this is suppressed on the
		// method.
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
		contentWebView.setWebViewClient(new DetailWebViewClient());
		errorView = contentLayout.findViewById(R.id.error_view);
		// The error view stays hidden until onNetFailure makes it visible; tapping it goes to
		// StrategyDetailErrorClickListener.
		errorView.setOnClickListener(new StrategyDetailErrorClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only leaves the activity once the WebView has no earlier page; otherwise it goes
		// back one page and the key is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && contentWebView.canGoBack()) {  
			contentWebView.goBack();  //goBack()表示返回WebView的上一页面   
			return true;   
		}   
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 新闻详情url重载客户端
	 */
	private class DetailWebViewClient extends WebViewClient{
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true for every URL means the WebView never navigates by itself; each link
			// is either handled here or dropped.
			if(url.contains("tel:")){
			}else{
				// For an image link, the tapped URL's position in the stored list becomes the
				// viewer's start index, and the full list goes along as "data".
				if(ImageUrlUtils.isImageUrl(url)){
					// 匹配是否是图片
					int index = indexOfImage(mPlanImageUrlList, url);
					Intent intent = new Intent(StrategyDetailActivity.this, PictureActivity.class);
					intent.putExtra("index", index);
					intent.putStringArrayListExtra("data", (ArrayList<String>) mPlanImageUrlList);
					startActivity(intent);
				}else{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
			}
			return true;    //链接由本页处理，不在WebView中加载
		}
	}
	@Override
	protected void initData() {
		// A missing "newsid" extra gives 0, which is still sent to the server.
		newsId = getIntent().getIntExtra("newsid", 0);
		urlParams = new HashMap<String, Object>();
		urlParams.put("newsId", newsId);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.server_news_details));
	}
	
	
	/**
	 * 
	 * <p>功能描述：查询内容是否有匹配项 <p>输入参数：@param allUrlList 总列表 <p>输入参数：@param curentUrl 点击url <p>输入参数：@return
	 * <p>返回类型：int
	 */
	private int indexOfImage(List<String> allUrlList, String curentUrl) {
		// Linear search by exact string match. With the list [a, b, c], tapping b returns 1; a URL
		// not in the list returns 0, so the viewer opens at the first image.
		for (int i = 0; i < allUrlList.size(); i++) {
			if (curentUrl.equals(allUrlList.get(i))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	protected void onNetSuccess(String content) {
		super.onNetSuccess(content);
		Map<String, Object> newsDetailmap = new DataParser(mContext).parseNewsDetail(content);
		// A null parse result leaves the page blank with no error view.
		if(newsDetailmap != null){
			String data = "";
			try {
				// If the template asset cannot be read, data stays an empty string, so an empty
				// page loads and no image URLs are collected.
				data = HtmlTemplateUtil.fillTemplate(getAssets().open("newsdetail_tmp.html"), newsDetailmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mPlanImageUrlList = ImageUrlUtils.extractImageUrls(data);
			// A null base URL means relative links in the template have no base to resolve
			// against.
			contentWebView.loadDataWithBaseURL(null, data , "text/html", "utf-8", null);
		}
	}
	
	@Override
	protected void onNetFailure(String cause) {
		super.onNetFailure(cause);
		errorView.setBackgroundColor(getResources().getColor(R.color.global_bg));
		errorView.setVisibility(View.VISIBLE);
	}

}
