/*
 * Wraps AlertDialog.Builder so both buttons report to one listener, along with the context and
 * this builder. setTitle, setMessage and setButtons return this so they can be chained, and create
 * builds the dialog without showing it.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 两个按钮的提示对话框：第一个按钮（取消）which为0，第二个按钮（确定）which为1。
 */
public class CYouDialogBulder {

	public interface OnDialogButtonClickListener {
		/**
		 * dialogId is always 0 from this class; which is 0 for the first (negative) button and 1
		 * for the second (positive), not the platform's BUTTON_ values.
		 */
		void onDialogButtonClick(Context context, CYouDialogBulder bulder, Dialog dialog, int dialogId, int which);
	}

	private Context mContext;
	private AlertDialog.Builder builder;

	public CYouDialogBulder(Context context) {
		mContext = context;
		builder = new AlertDialog.Builder(context);
	}

	public CYouDialogBulder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public CYouDialogBulder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	/**
	 * Clicks call the listener without a null check, so it must be non-null; calling setButtons
	 * again replaces both buttons.
	 */
	public CYouDialogBulder setButtons(String first, String second, final OnDialogButtonClickListener listener) {
		builder.setNegativeButton(first, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The platform's which argument is ignored, and the fixed 0 is passed in its
				// place.
				listener.onDialogButtonClick(mContext, CYouDialogBulder.this, (Dialog) dialog, 0, 0);
			}
		});
		builder.setPositiveButton(second, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onDialogButtonClick(mContext, CYouDialogBulder.this, (Dialog) dialog, 0, 1);
			}
		});
		return this;
	}

	public Dialog create() {
		// The caller must show the returned dialog; AlertDialog dismisses it after either button's
		// listener runs.
		return builder.create();
	}
}
