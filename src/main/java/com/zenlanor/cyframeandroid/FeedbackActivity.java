/*
 * Collects feedback text and a contact, checks both, and posts them together with app and device
 * values to the R.string.server_feedback address through sendPostRequest. initData must run before
 * any submit, because validateInput writes into the feedbackParams map that initData creates. A
 * success toast clears both fields, and a failure shows its own toast and leaves the input in
 * place.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    //提交的参数
    private Map<String,Object> feedbackParams = null;
    //反馈内容编辑框
    private CYouEditTextWithCount contentEdit = null;
    //联系方式编辑框
    private EditText contactEdit;
    //提交按钮
    private Button submitButton;
    //是否正在提交
    private boolean submitting = false;

    @Override
    protected void settingInfo() {
        titleName = mResources.getString(R.string.feedback_title);
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setLeftClick(View v) {
                finish();
            }

            @Override
            public void setRightClick(View v) {

            }
        };
    }

    @Override
    protected void initView() {
        setCyouContentView(R.layout.activity_feedback);
        contentEdit = (CYouEditTextWithCount) contentLayout.findViewById(R.id.contentEt);
        contactEdit = (EditText) contentLayout.findViewById(R.id.contactEt);
        submitButton = (Button) contentLayout.findViewById(R.id.submitBt);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // One parameter map serves the whole screen and is reused on every submit. Content and
        // contact overwrite their earlier values, and contact starts empty.
        feedbackParams = new HashMap<String, Object>();
        feedbackParams.put("contact", "");
        feedbackParams.put("appId", GlobalConstant.APPIDVALUE);
        feedbackParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
    }

    @Override
    public void onClick(View view) {
        // If either check fails, the method returns without sending, and feedbackParams keeps its
        // previous values.
        if(validateInput()){
            submitting = true;
            // Device fields are added to the same map before each send, so the request carries
            // appId, deviceType, content, contact and whatever appendDeviceParams adds.
            DeviceUtil.appendDeviceParams(feedbackParams, FeedbackActivity.this);
            displayProgress = true;
            sendPostRequest(feedbackParams, getString(R.string.server_feedback));
        }
    }

    /**
     * 验证输入合法性
     */
    public boolean validateInput() {
        String content = contentEdit.getInputContent();
        String contact = contactEdit.getEditableText().toString();
        // Content is checked before contact, so when both are bad only the content message is
        // shown. The values are stored in the map only after both checks pass.
        if (!HtmlTemplateUtil.isValidContent(content)) {
            ToastUtil.show(mContext, R.string.feedback_submit_content, true);
            return false;
        }
        if ( !HtmlTemplateUtil.isValidContact(contact)) {
            ToastUtil.show(mContext, R.string.feedback_content_error, true);
            return false;
        }
        feedbackParams.put("content", content);
        feedbackParams.put("contact", contact);
        return true;
    }

    @Override
    protected void onNetSuccess(String response){
        super.onNetSuccess(response);
        //反馈成功
        ToastUtil.show(mContext, R.string.feedback_submit_success, true);
        contentEdit.setInputContent("");
        contactEdit.setText("");
        // After a successful send, both fields are emptied and focus returns to the content box
        // for the next message.
        contentEdit.setFocusable();
    }

    @Override
    protected void onNetFailure(String response){
        super.onNetFailure(response);
        //反馈失败
        ToastUtil.show(mContext, R.string.feedback_submit_fail, true);
    }
}
