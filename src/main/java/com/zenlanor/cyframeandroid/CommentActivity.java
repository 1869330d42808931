/*
 * Comment-writing screen for the topic whose id arrives as the string extra "changyanId". The
 * input counts characters through InputCountListener. submitComment starts a 600 ms timer message
 * and posts the text when it is not empty. A reply that parses as a comment list goes back to the
 * caller as RESULT_OK under "list_data", and the screen closes. A failed post, or a reply that
 * cannot be parsed, only shows a toast.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.lol.parser.CommentParser;
import com.zenlanor.sdk.util.log.LogUtil;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class CommentActivity extends BaseActivity {
	private CYouEditTextWithCount contentInput = null;
    private String topicId = null;
    /**
     * Set true at the start of every submit, including one whose content turns out to be empty.
     */
    boolean submitting = false;
    
    /**
     * Handed the activity; it receives the message 0 that submitComment schedules.
     */
    Handler timeoutHandler = new TimeoutHandler(this);
    
    
    @Override
	protected void settingInfo() {
    	this.titleName = "写评论";
        this.rightDrawable = R.drawable.btn_send_disable;
        this.myTitleListener = new CommentNavigationListener(this);
	}
	
    @Override
	protected void initView() {
        this.setCyouContentView(R.layout.activity_comment);
        contentInput = (CYouEditTextWithCount) this.contentLayout.findViewById(R.id.contentEt);
    	contentInput.setInputListener(new InputCountListener(this));
    	contentInput.setHint("你可以输入200字以内的内容");
    	topicId = this.getIntent().getStringExtra("changyanId");
		LogUtil.debug("hf", "initView mTopicId is :" + topicId);
	}
	
	@Override
	protected void initData() {
		
	}
	
    final void submitComment() {
        this.submitting = true;
    	// Removing any pending message 0 first restarts the 600 ms timer, so rapid repeated
    	// submits leave only one pending message.
    	timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, 600);
        // With empty content the timer and flag are still set, but no request is sent.
        if (!HtmlTemplateUtil.isEmpty(contentInput.getInputContent())) {
            urlParams = new HashMap<String, Object>();
            urlParams.put("content", contentInput.getInputContent());
            // A topic id that is null or not an integer throws NumberFormatException; the post
            // then goes out without "changyanId".
            try {
    			urlParams.put("changyanId",Integer.valueOf(topicId));
    		} catch (NumberFormatException e) {
    			e.printStackTrace();
    		}
            urlParams.put("appId", GlobalConstant.APPIDVALUE);
            urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
            sendPostRequest(urlParams, this.getString(R.string.server_commit_comment));
        }
    }
    
    @Override
	protected void onNetFailure(String message) {
		super.onNetFailure(message);
		ToastUtil.show(this, "提交评论失败，请重试", true);
	}
    
    
	@Override
	protected void onNetSuccess(String httpResponse)
	{
		try {
			LogUtil.debug("hf", "in comment onNetSuccess response json is:===============\n" + httpResponse);
			// A reply that is no comment list is told like a failed post; the screen stays open.
			List comments = CommentParser.parseComments(httpResponse);
			Intent intent = new Intent();
			// The cast needs the parsed list to be an ArrayList of Parcelable items for the extra.
			intent.putParcelableArrayListExtra("list_data", (ArrayList) comments);
			this.setResult(Activity.RESULT_OK,intent);
			this.finish();
		} catch (JSONException e) {
			e.printStackTrace();
			onNetFailure(e.getMessage());
		}

	}

}
