/*
 * Switches the send button's drawable as the comment length changes.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.strategy.cf.R;

/**
 * 写评论：有内容时发送按钮显示为可用
 */
public class InputCountListener implements CYouEditTextWithCount.InputListener {

	private final CommentActivity activity;

	public InputCountListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInputChanged(int count) {
		// A length of 0 shows the disabled drawable; any positive length shows the normal one.
		activity.titleLayout.updateRightDrawable(count > 0 ? R.drawable.btn_send : R.drawable.btn_send_disable);
	}
}
