/*
 * Comment list for one news item identified by the int extra "changyanId". initData requests page
 * 1 and attaches the adapter. onNetSuccess then uses commitPending to tell an inline comment-post
 * reply from a list page. The bottom bar opens CommentActivity, and its RESULT_OK clears the list
 * and reloads page 1. A successful inline post reloads as well, with a new adapter. On back,
 * finishWithResult hands the caller result code 101 with a comment count, or 102.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.ListConfig;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论列表页
 *
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener {
	// 列表部分
    private CYouPullToRefreshListView commentsList = null;
    private GridItemAdapter<Map<String, Object>> commentAdapter = null;
    // 评论部分
    private LinearLayout bottomBar;
    /**
     * Inline input panel, hidden at start; the left button hides it again along with the keyboard.
     */
    private LinearLayout commentsLayout;
    private TextView errorText;
    private InputMethodManager inputMethodManager;
    private CYouEditTextWithCount contentInput;
    /**
     * Stays 0 when the extra is missing, and the inline post in onClick refuses to send while it
     * is 0.
     */
    private int newsId = 0;
    private ImageView leftButton;
    private ImageView rightButton;
    /**
     * True from an inline post until its reply or failure. Both callbacks branch on it because
     * posts and list pages share them, and it also blocks a second post in the meantime.
     */
    private boolean commitPending;
    /**
     * Starts true, so leaving without a successful inline post returns code 102.
     */
    private boolean commentsEmpty = true;
    private int commentCount;
    private final int requestCodeComment = 100;

    // paging
    private ListConfig listConfig = null;
    /**
     * Reset to 1 before every first-page request.
     */
    int page;
    boolean noMoreData = false;

    @Override
    protected void settingInfo() {
        titleName = mResources.getString(R.string.comment_title);
        myTitleListener = new CommentListNavigationListener(this);
        if(listConfig==null){
            listConfig=new ListConfig(mContext, ListStyle.STYLE1, 2, "comments_list.xml", mApp.imageLoader);
        }
    }

    /**
     * 设置返回给上一页的评论结果
     */
    public void finishWithResult(){
       // Code 101 carries the int count taken from the last successful inline post. Code 102 puts
       // a boolean true under the same "count" key, so the caller must read the type that matches
       // the code.
       if(!commentsEmpty){
           Intent intent=new Intent();
           intent.putExtra("count", commentCount);
           setResult(101,intent);
       }else {
           Intent intent=new Intent();
           intent.putExtra("count",true);
           setResult(102,intent);
       }
    }

    @Override
    protected void initView() {
        this.setCyouContentView(R.layout.activity_commentlist);
        commitPending = false;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentsList = (CYouPullToRefreshListView) this.contentLayout.findViewById(R.id.commentsLv);
        // 设置监听
        commentsList.setonLoadListener(new CommentListLoadListener(this));
        bottomBar = (LinearLayout) this.contentLayout.findViewById(R.id.commentsButtonLl);
        contentInput = (CYouEditTextWithCount) this.contentLayout.findViewById(R.id.contentEt);
        commentsLayout = (LinearLayout) this.contentLayout.findViewById(R.id.commentsLl);
        errorText = (TextView) this.contentLayout.findViewById(R.id.tv_error);
        errorText.setVisibility(View.GONE);
        leftButton = (ImageView) this.contentLayout.findViewById(R.id.leftIv);
        rightButton = (ImageView) this.contentLayout.findViewById(R.id.rightIv);
        commentsLayout.setVisibility(View.GONE);
        // 设置监听
        bottomBar.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Bundle.getInt gives 0 when "changyanId" is absent, which disables inline posting.
        newsId = this.getIntent().getExtras().getInt("changyanId");
        // 请求评论列表数据---------
        page = 1;
        urlParams = new HashMap<String, Object>();
        urlParams.put("page", page);
        urlParams.put("size", GlobalConstant.SIZEVALUE);
        urlParams.put("appId", GlobalConstant.APPIDVALUE);
        urlParams.put("changyanId", newsId);
        sendPostRequest(urlParams, this.getString(R.string.server_news_comment_list));
        commentAdapter = new GridItemAdapter<Map<String, Object>>(mInflater, listConfig);
        commentsList.setAdapter(commentAdapter);
    }

	@Override
    protected void onNetSuccess(String httpResponse) {
        super.onNetSuccess(httpResponse);
        DataParser dataParser = new DataParser(mContext);
        if (commitPending) {
            // 提交评论的response
            Map<String, Object> commentStatus = dataParser.parseCommentResult(httpResponse);
            if (commentStatus == null) {
                Toast.makeText(mContext, mContext.getString(R.string.comment_commit_error), Toast.LENGTH_SHORT).show();
                commitPending = false;
            } else if ((int) Double.parseDouble(commentStatus.get("status").toString()) != 0) {
                Toast.makeText(mContext, mContext.getString(R.string.comment_commit_error), Toast.LENGTH_SHORT).show();
                commitPending = false;
            } else {
                // 提交成功
                Map<String, Object> comments = (Map<String, Object>) commentStatus.get("data");
                if (comments == null || comments.isEmpty()) {
                    commentsEmpty = true;
                } else {
                    commentCount = (int) Double.parseDouble(comments.get("commentCount").toString());
                    commentsEmpty = false;
                }
                // Going through the left button's click hides the input panel and the keyboard by
                // the same path as a manual tap.
                leftButton.performClick();
                Toast.makeText(mContext, mContext.getString(R.string.comment_commit_success), Toast.LENGTH_SHORT).show();
                contentInput.setInputContent("");
                commitPending = false;
                // 重新获取评论列表数据
                page = 1;
                urlParams = new HashMap<String, Object>();
                urlParams.put("page", page);
                urlParams.put("size", GlobalConstant.SIZEVALUE);
                urlParams.put("appId", GlobalConstant.APPIDVALUE);
                urlParams.put("changyanId", newsId);
                sendPostRequest(urlParams, this.getString(R.string.server_news_comment_list));
                errorText.setVisibility(View.GONE);
                // A new adapter replaces the old one, so the reloaded page 1 does not append to
                // rows already shown.
                commentAdapter = new GridItemAdapter<Map<String, Object>>(mInflater, listConfig);
                commentsList.setAdapter(commentAdapter);
            }
        } else {
            // 获取commentList
            Map<String, Object> commentListStatus = dataParser.parseCommentList(httpResponse);
            if (commentListStatus == null) {
                updateEmptyState();
            } else if (commentListStatus.get("commentFormList") != null) {
                List<Map<String, Object>> commentList = (List<Map<String, Object>>) commentListStatus.get("commentFormList");
                if (commentList != null && commentList.size() > 0) {
                    errorText.setVisibility(View.GONE);
                    commentAdapter.addData(commentList);
                    // Unlike in the search screen, "total" is read without a null check and must
                    // be present whenever rows arrive.
                    commentsList.setDatasize((int) Double.parseDouble(commentListStatus.get("total").toString()));
                    commentsList.onLoadComplete();
                    noMoreData = false;
                } else {
                    updateEmptyState();
                }
            } else {
                updateEmptyState();
            }
        }
    }

    /**
     * Used for empty lists, unparsable replies and failed loads. With no rows it shows the
     * empty-list text; with rows it only marks the end of the data in the footer.
     */
    public void updateEmptyState() {
        if (commentAdapter.getCount() == 0) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(mContext.getString(R.string.commentlist_is_zero));

        } else {
            noMoreData = true;
            commentsList.onNoMoreData();
        }
    }

    @Override
    protected void onNetFailure(String message) {
        // A failed inline post only shows a toast; the list keeps its state.
        if (commitPending) {
            commitPending = false;
            Toast.makeText(mContext, mContext.getString(R.string.comment_commit_error), Toast.LENGTH_SHORT).show();
        } else {
            updateEmptyState();
        }
    }

    @Override
    protected void refreshDateFromNot() {
    	// Re-running both steps rebuilds the content view, clears commitPending and sends a new
    	// page-1 request with a fresh adapter.
    	initView();
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.commentsButtonLl:
        	Intent intent = new Intent(this,CommentActivity.class);
        	// Sent as a String because CommentActivity reads it with getStringExtra and parses it
        	// itself.
        	intent.putExtra("changyanId", "" + newsId);
        	startActivityForResult(intent,requestCodeComment);
            break;
        case R.id.leftIv:
            commentsLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
            break;
        case R.id.rightIv:
            if (HtmlTemplateUtil.isNotEmpty(contentInput.getInputContent().toString())) {
                // 非空验证
                if (newsId != 0 && !commitPending) {
                    commitPending = true;
                    urlParams = new HashMap<String, Object>();
                    // Only non-empty text reaches this point, and it is sent trimmed.
                    urlParams.put("content", contentInput.getInputContent().trim());
                    urlParams.put("changyanId", newsId);
                    urlParams.put("appId", GlobalConstant.APPIDVALUE);
                    urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
                    this.sendPostRequest(urlParams, this.getString(R.string.server_commit_comment));
                }
            } else {
            	ToastUtil.show(mContext, R.string.newsdetail_comment_notice, true);
            }
            break;
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list CommentActivity returns is not used; the rows are cleared and page 1 is fetched
		// again.
		if(requestCode == requestCodeComment && resultCode == Activity.RESULT_OK ){
			if(commentAdapter != null){
				commentAdapter.clearData();
			}
			page = 1;
	        urlParams = new HashMap<String, Object>();
	        urlParams.put("page", page);
	        urlParams.put("size", GlobalConstant.SIZEVALUE);
	        urlParams.put("appId", GlobalConstant.APPIDVALUE);
	        urlParams.put("changyanId", newsId);
	        sendPostRequest(urlParams, this.getString(R.string.server_news_comment_list));
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The result is set before super handles the key, so the caller sees it when the
                // back press finishes the screen.
                finishWithResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
