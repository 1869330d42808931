/*
 * Builds a centred loading dialog from the loadingdialog layout, with no dimming behind it, and
 * lets callers change its message.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

public class CYouLoadingDialog extends Dialog {

	private WindowManager.LayoutParams lp;
	private Context mContext;
	private LayoutInflater inflater;
	private View layout;
	private TextView loadtext;

	public CYouLoadingDialog(Context context) {
		super(context, R.style.Dialog);
		this.mContext = context;

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout params declared on the XML root are not applied.
		layout = inflater.inflate(R.layout.loadingdialog, null);
		loadtext = (TextView) layout.findViewById(R.id.loading_text);
		setContentView(layout);
		lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// Zero dim leaves the screen behind at full brightness, and alpha 1 keeps the dialog fully
		// opaque.
		lp.dimAmount = 0f;
		lp.alpha = 1.0f;
		getWindow().setAttributes(lp);
	}

	public void setLoadText(String loadtext) {
		this.loadtext.setText(loadtext);
	}
}
