/*
 * Lets the user type an account name, pick a server from a string-array resource and submit a bind
 * request through BindService; the BindResult goes back to the caller. settingInfo sets the title
 * and back handling and loads the server list before the base class builds the layout. initView
 * looks up the views inside contentLayout, and initData shows the default server and wires the
 * clicks. Success finishes with RESULT_OK and the result extra, back finishes with
 * RESULT_CANCELED, and failure shows a dialog and keeps the screen open.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.bean.BindResult;
import com.zenlanor.cyframeandroid.service.BindService;
import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.cf.R;

/**
 * 绑定界面。
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {
	private final int DIALOG_SERVER = 1;
	private final int DIALOG_FAILURE = 2;
	private BindService bindService;
	private CYouSeach searchEt;
	private Button bindBtn;
	private LinearLayout serverLayout;
	private TextView serverText;
	private String[] servers;
	/**
	 * Index into servers; it starts at 0, so the server_list array must not be empty or initData
	 * throws.
	 */
	private int serverIndex = 0;

	@Override
	protected void settingInfo() {
		titleName = getString(R.string.bind_title);

		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setLeftClick(View v) {
				BindActivity.this.setResult(Activity.RESULT_CANCELED);
				mContext.finish();
			}

			@Override
			public void setRightClick(View v) {
			}
		};

		// Loaded here because initData, which runs later in onCreate, reads servers immediately.
		servers = getResources().getStringArray(R.array.server_list);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_bind);
		searchEt = (CYouSeach) contentLayout.findViewById(R.id.searchEt);
		bindBtn = (Button) contentLayout.findViewById(R.id.bind_submit);
		serverLayout = (LinearLayout) contentLayout.findViewById(R.id.bind_server_layout);
		serverText = (TextView) contentLayout.findViewById(R.id.bind_server_tv);
	}

	@Override
	protected void initData() {
		bindService = new BindService(this);
		serverText.setText(servers[serverIndex]);

		serverLayout.setOnClickListener(this);
		bindBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_server_layout:
			showDialog(DIALOG_SERVER);
			break;
		case R.id.bind_submit:
			hideKeyBorad();
			String user = searchEt.getText();
			if (TextUtils.isEmpty(user)) {
				Toast.makeText(mContext, getString(R.string.bind_notice_not_null), Toast.LENGTH_SHORT).show();
				return;
			}
			// An entry must have exactly two space-separated parts, and only the first is sent;
			// for example "s1 Alpha" sends "s1". An entry with any other number of parts makes the
			// button do nothing, with no message.
			String[] serverParts = servers[serverIndex].split(" ");
			if (serverParts != null && serverParts.length == 2) {
				String server = serverParts[0];
				// Paired with closeProgressDialog in both listener callbacks.
				showProgressDialog();
				bindService.bind(user, server, listener);
			}
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_SERVER:
			dialog = new AlertDialog.Builder(this).setTitle("选择服务器").setSingleChoiceItems(servers, serverIndex, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					serverIndex = which;
					serverText.setText(servers[serverIndex]);
					dialog.dismiss();
				}
			}).create();
			break;
		case DIALOG_FAILURE:
			dialog = new AlertDialog.Builder(this).setTitle("绑定失败").setMessage(R.string.bind_failure)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}
					}).create();
			break;
		}
		return dialog;
	}

	/**
	 * Either outcome first closes the progress dialog opened before the request.
	 */
	private BindService.onBindListener listener = new BindService.onBindListener() {

		@Override
		public void onBindSuccess(BindResult result) {
			closeProgressDialog();
			Toast.makeText(mContext, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			data.putExtra("result", result);
			setResult(Activity.RESULT_OK, data);
			mContext.finish();
		}

		@Override
		public void onBindFailure(String msg) {
			closeProgressDialog();
			showDialog(DIALOG_FAILURE);
		}

	};

	/**
	 * Back always finishes with RESULT_CANCELED, the same as the title's left button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			mContext.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void hideKeyBorad() {
		// Hides the soft keyboard through searchEt's window token, but only when the input method
		// manager reports itself active.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			// 隐藏软键盘
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
		}

	}
}
