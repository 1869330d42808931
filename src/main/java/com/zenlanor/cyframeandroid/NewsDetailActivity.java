/*
 * Loads one news item by its newsid extra, fills an HTML asset template with the parsed detail and
 * shows it in a WebView, and posts comments on it back to the server. initData sends the detail
 * request and relies on the views found by initView. Both requests reply through onNetSuccess and
 * onNetFailure, and committingComment picks the branch: it is set just before a comment is sent
 * and cleared on every outcome. Image links in the page open a picture viewer over URLs taken from
 * the same HTML, and coming back from the comment screens refreshes the detail or the count.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.ImageUrlUtils;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.lib.widget.picandroid.PictureActivity;
import com.zenlanor.sdk.util.log.LogUtil;
import com.zenlanor.strategy.cf.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one news item in a WebView and lets the user post a comment on it. Both the detail request
 * and the comment request answer through the same onNetSuccess and onNetFailure, and
 * committingComment decides which branch handles a response.
 */
public class NewsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 评论成功返回码
	 */
	private final int commentCountResultCode = 101;
	/**
	 * 评论列表返回
	 */
	private final int commentsChangedResultCode = 102;

	private boolean committingComment = false;// 标志是否正在提交评论

	private LinearLayout commentsButtonLayout, commentsLayout;// 评论按钮,评论列表
	private TextView commentsCountTextView, titleTextView;// 资讯标题
	private ImageView backImageView, leftImageView, rightImageView;
	private CYouEditTextWithCount contentEditText;

	private WebView webView;
	/**
	 * Parsed detail, null until the first detail response parses; the comment buttons check it and
	 * its changyanId before use.
	 */
	Map<String, Object> newsDetail;
	private int newsId;
	/**
	 * 请求常数
	 */
	private final int commentRequestCode = 100;

	/**
	 * Shown over the content when the detail request fails; taps on it go to
	 * ErrorRetryClickListener.
	 */
	View errorView;
	

	@Override
	protected void settingInfo() {
		// The titleName extra, when present, replaces the default title string.
		if(getIntent().getStringExtra("titleName")!=null){
			titleName = getIntent().getStringExtra("titleName");
		}else{
			titleName = mResources.getString(R.string.newsdetail_title);
		};
		
		myTitleListener = new NewsDetailListener(NewsDetailActivity.this);
	}

	private InputMethodManager inputMethodManager;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_newsdetail);
		
		 
		
		webView = (WebView) contentLayout.findViewById(R.id.contentWv);
		// Starts false, so the first response is handled as the news detail.
		committingComment = false;

		WebSettings webSettings = webView.getSettings();
		// Wide viewport with overview mode fits the page to the screen width on first load, and
		// zoom stays available.
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// ContentWebViewClient takes every link, so the WebView never navigates on its own.
		webView.setWebViewClient(new ContentWebViewClient());

		titleTextView = (TextView) contentLayout.findViewById(R.id.titleTv);
		commentsCountTextView = (TextView) contentLayout
				.findViewById(R.id.comments_countTv);
		backImageView = (ImageView) contentLayout.findViewById(R.id.backIv);
		commentsButtonLayout = (LinearLayout) contentLayout
				.findViewById(R.id.commentsButtonLl);
		contentEditText = (CYouEditTextWithCount) contentLayout
				.findViewById(R.id.contentEt);
		commentsLayout = (LinearLayout) contentLayout
				.findViewById(R.id.commentsLl);
		leftImageView = (ImageView) contentLayout.findViewById(R.id.leftIv);
		rightImageView = (ImageView) contentLayout.findViewById(R.id.rightIv);
		// 用于收起评论输入时隐藏软键盘
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The comment input row starts hidden; leftIv hides it again and shows the comment button.
		commentsLayout.setVisibility(View.GONE);
		commentsButtonLayout.setOnClickListener(this);
		leftImageView.setOnClickListener(this);
		rightImageView.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		commentsCountTextView.setOnClickListener(this);
		this.errorView = contentLayout.findViewById(R.id.error_view);
		this.errorView.setOnClickListener(new ErrorRetryClickListener(this));
	}

	/**
	 * 详情页的返回键重写
	 * 
	 * @Title: onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mark=false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With the KEY_BACK_TO_MAIN extra set, back opens MainActivity and finishes this
			// screen; otherwise it first steps back through WebView history and only then falls
			// back to the default back handling. getExtras() must be non-null here.
			if(getIntent().getExtras().getBoolean(GlobalConstant.KEY_BACK_TO_MAIN,false)){
				 Intent intent = new Intent(mContext, MainActivity.class);
				 mContext.startActivity(intent);
				 finish();
			}else{
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					return super.onKeyDown(keyCode, event);
				}
			}
			
			// Back is reported as consumed in both handled cases.
			mark = true;
		} else {
			mark = super.onKeyDown(keyCode, event);
		}
		
		return mark;
	}
	

	@Override
	protected void initData() {
		// A missing newsid extra gives 0, which is still sent as the newsId.
		newsId = getIntent().getIntExtra("newsid", 0);
		LogUtil.debug("hf", "initData news id is :" + newsId);
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			titleTextView.setText(title);
		}
		// urlParams is the shared request map, replaced with a fresh map before each request.
		urlParams = new HashMap<String, Object>();
		urlParams.put("newsId", newsId);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.server_news_details));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class ContentWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// tel: links are neither opened nor loaded, since the method returns true for every
			// URL.
			if (!url.contains("tel:")) {
				boolean isImage = ImageUrlUtils.isImageUrl(url);
				if (isImage) {
					// The tapped URL's position in imageUrls sets the viewer's start index.
					int index = indexOfImageUrl(imageUrls, url);
					 
						Intent i = new Intent(NewsDetailActivity.this, PictureActivity.class);
						i.putExtra("index", index);
						i.putStringArrayListExtra("data",
								(ArrayList<String>) imageUrls);
						startActivity(i);
				 
				} else {
				 
					// Other links open in an external app through ACTION_VIEW.
					Intent intent = new Intent(Intent.ACTION_VIEW,
							android.net.Uri.parse(url));
					startActivity(intent);
				}

			}
			// Returning true keeps the WebView from loading the URL itself.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}

	/**
	 * Image URLs in document order from the last loaded HTML; null until a detail has loaded.
	 */
	private List<String> imageUrls;

	/**
	 * 获得图片所在下标
	 * 
	 * @Title: indexOfImageUrl
	 */
	private int indexOfImageUrl(List<String> imageUrls, String url) {

		// Linear search by equals: for the list [a, b, c] and url b it returns 1, and a URL not in
		// the list returns 0, the same as the first image.
		for (int i = 0, length = imageUrls.size(); i < length; i++) {

			String imageUrl = imageUrls.get(i);
			if (url.equals(imageUrl))
				return i;
		}

		return 0;
	}

	@Override
	protected void onNetSuccess(String result) {
		super.onNetSuccess(result);
		try {
			DataParser dataParser = new DataParser(mContext);

			if (committingComment) {
				Map<String, Object> map = dataParser.parseCommentResult(result);

				// status arrives as number text such as "0.0", so it is parsed as a double and
				// truncated; any nonzero value counts as a failed comment.
				if (((int) Double.parseDouble(map.get("status").toString())) != 0) {
					Toast.makeText(mContext,
							mContext.getString(R.string.comment_commit_error),
							Toast.LENGTH_SHORT).show();
					committingComment = false;
				} else {
					Map<String, Object> dataMap = (Map<String, Object>) map
							.get("data");
					if (dataMap != null && !dataMap.isEmpty()) {
						// commentCount also arrives as double text, so "12.0" shows as 12评论; a
						// null or empty data map leaves the shown count unchanged.
						int commentCount = (int) Double.parseDouble(dataMap
								.get("commentCount").toString());
						commentsCountTextView.setText(commentCount + "评论");
					}

					// Clicking leftIv through onClick hides the input row and the soft keyboard.
					leftImageView.performClick();
					Toast.makeText(mContext,
							mContext.getString(R.string.comment_commit_success),
							Toast.LENGTH_SHORT).show();
					contentEditText.setInputContent("");
					committingComment = false;

				}

			} else {

				// If parseNewsDetail returns null, the page and count stay as they were.
				newsDetail = dataParser.parseNewsDetail(result);
				if (newsDetail != null) {
					// The cast needs commentCount stored as a Double; any other type throws and
					// reaches onNetFailure through the catch below.
					double commentCount = (Double) (newsDetail.get("commentCount"));
					commentsCountTextView.setText((int) commentCount + "评论");
					String html="";
					try {
						// If the asset cannot be read, html stays empty and an empty page is
						// loaded.
						html =  HtmlTemplateUtil.fillTemplate(getAssets().open("newsdetail_tmp.html"), newsDetail);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Taken from the same HTML that is loaded, so the indices match the images the
					// user can tap.
					imageUrls=ImageUrlUtils.extractImageUrls(html);
					webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",
							null);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or cast failure is reported as a network failure, which also clears
			// committingComment.
			onNetFailure(e.getMessage());
		}

	}

	@Override
	protected void onNetFailure(String error) {
		super.onNetFailure(error);

		// A failed comment only resets the flag and shows a toast; a failed detail shows errorView
		// with the global background.
		if (committingComment) {
			committingComment = false;
			Toast.makeText(mContext,
					mContext.getString(R.string.comment_commit_error),
					Toast.LENGTH_SHORT).show();

		} else {
			this.errorView.setBackgroundColor(getResources().getColor(R.color.global_bg));
			this.errorView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backIv:
			mContext.finish();

			break;
		case R.id.comments_countTv:

			// changyanId may be number text such as "8.0"; CommentListActivity gets it truncated
			// as an int extra.
			if (newsDetail != null && newsDetail.get("changyanId") != null) {
				Intent intent = new Intent(mContext, CommentListActivity.class);
				intent.putExtra("changyanId", (int) Double
						.parseDouble(newsDetail.get("changyanId").toString()));
				startActivityForResult(intent, commentRequestCode);
			} else {
				ToastUtil.show(mContext, R.string.commentlist_is_error, true);
			}

			break;
		case R.id.commentsButtonLl:
			// Ignored until the detail has loaded with its changyanId, which is sent as a String.
			if (newsDetail == null || newsDetail.get("changyanId") == null)
				break;
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("changyanId", "" + ((int) Double.parseDouble(newsDetail.get("changyanId").toString())));
			startActivityForResult(intent, commentRequestCode);
			break;
		case R.id.leftIv:
			commentsLayout.setVisibility(View.GONE);
			commentsButtonLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					contentEditText.getWindowToken(), 0);
			break;
		case R.id.rightIv:

			// isValidText checks the raw input, while the request below sends the trimmed text.
			if (!HtmlTemplateUtil.isValidText(contentEditText.getInputContent()
					.toString())) {

				ToastUtil
						.show(mContext, R.string.newsdetail_comment_notice, true);

			} else {
				// The !committingComment check drops taps while a comment request is pending.
				if (newsDetail != null && newsDetail.get("changyanId") != null&&!committingComment) {
					// Must be set before sendPostRequest, so the response is routed to the comment
					// branch.
					committingComment = true;
					urlParams = new HashMap<String, Object>();
					urlParams.put("content", contentEditText.getInputContent()
							.trim());
					urlParams.put("changyanId", ((int) Double.parseDouble(newsDetail.get("changyanId").toString())));
					urlParams.put("appId", GlobalConstant.APPIDVALUE);
					urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
					sendPostRequest(urlParams,getString(R.string.server_commit_comment));
				}
			}
			 
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both comment screens are started with commentRequestCode, so RESULT_OK from either
		// reloads the whole detail, refreshing the page and the count.
		if (requestCode == commentRequestCode && resultCode == RESULT_OK) {
			

			urlParams = new HashMap<String, Object>();
			urlParams.put("newsId", newsId);
			urlParams.put("appId", GlobalConstant.APPIDVALUE);
			urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
			sendPostRequest(urlParams, getString(R.string.server_news_details));
			
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// Other results are matched by resultCode alone: 101 carries a new count in the
			// "count" extra, and 102 carries a boolean under the same "count" key and reloads the
			// detail when it is true. data must be non-null in both cases.
			switch (resultCode) {
			case commentCountResultCode:

				int count = data.getExtras().getInt("count");
				commentsCountTextView.setText(count + "评论");
				break;
			case commentsChangedResultCode:

				boolean isChanged = data.getExtras().getBoolean("count");
				if (isChanged) {

					urlParams = new HashMap<String, Object>();
					urlParams.put("newsId", newsId);
					urlParams.put("appId", GlobalConstant.APPIDVALUE);
					urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
					sendPostRequest(urlParams, getString(R.string.server_news_details));
				}

				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
