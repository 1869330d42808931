/*
 * Checks for a newer app and a newer local database. executeApk posts appId, deviceType and
 * versionCode and shows updateRow while waiting; if the reply flags an update, it offers to open
 * the download url. In manual mode it also toasts when no update is found or the check fails.
 * executeLib fetches libUrl; if the reply flags an update, or the app forces one, a background
 * thread downloads the temp database file, renames it over the database and stores the new version
 * under the libVersion key. execute runs both checks, while the second constructor leaves libUrl
 * null, so only executeApk has a url to use.
 */
package com.zenlanor.cyframeandroid.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.strategy.cf.R;

/**
 * 更新检查：应用（apk_update，有新版本时提示下载）和数据库（lib_path_updata，有新版本或强制更新时
 * 下载到db.tmp，完成后替换db.db并记下版本）。
 */
public class UpdateTask {

	private String libUrl;
	private String apkUrl;
	private Activity activity;
	private SPUtil sp;
	/** 用户主动检查：已是最新版本或检查失败时也提示 */
	private boolean manual;
	/**
	 * One client is shared by both checks.
	 */
	private FinalHttp fh = new FinalHttp();

	public UpdateTask(String libUrl, String apkUrl, Activity activity, SPUtil sp) {
		this.libUrl = libUrl;
		this.apkUrl = apkUrl;
		this.activity = activity;
		this.sp = sp;
	}

	/**
	 * Manual app-only check: libUrl stays null.
	 */
	public UpdateTask(String apkUrl, Activity activity, SPUtil sp, boolean manual) {
		this(null, apkUrl, activity, sp);
		this.manual = manual;
	}

	/** 检查应用和数据库 */
	public void execute() {
		executeApk();
		executeLib();
	}

	public void executeApk() {
		// updateRow is optional in the host layout; when it is present it is shown during the
		// check and hidden again by done.
		final View updateRow = activity.findViewById(R.id.updateRow);
		if (updateRow != null) {
			updateRow.setVisibility(View.VISIBLE);
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appId", GlobalConstant.APPIDVALUE);
		params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		// versionCode comes from the installed package, or is 0 if it can't be read; the server
		// compares it to decide the update flag.
		params.put("versionCode", DeviceUtil.getVersion(activity));
		fh.post(apkUrl, NetUtilTools.getNetParams(params), NetUtilTools.contentType, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// done runs first in both callbacks, so the progress row and dialog close whatever
				// the outcome.
				done(updateRow);
				Map<String, Object> data = DataParser.parseData(t);
				// The update flag must be a JSON boolean true; a string "true" or the number 1
				// counts as no update.
				if (data != null && Boolean.TRUE.equals(data.get("update"))) {
					askDownload(data);
				} else if (manual) {
					// null data (bad reply or nonzero status) shows update_fail, while a valid
					// reply without an update shows update_latest.
					toast(data == null ? R.string.update_fail : R.string.update_latest);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				done(updateRow);
				if (manual) {
					toast(R.string.update_fail);
				}
			}
		});
	}

	public void executeLib() {
		fh.get(libUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				final CYouApp app = CYouApp.getInstance();
				final Map<String, Object> data = DataParser.parseData(t);
				// Continues only when the reply parsed and either flags an update or the app's
				// forceLibUpdate is set; an unparsable reply is skipped even when the update is
				// forced.
				if (data == null || !(Boolean.TRUE.equals(data.get("update")) || app.forceLibUpdate)) {
					return;
				}
				// The file paths and the preference key are resolved on the callback thread,
				// before the worker thread starts.
				final File tmp = activity.getDatabasePath(GlobalConstant.DB_NAME_TEMP);
				final File db = activity.getDatabasePath(GlobalConstant.DB_NAME);
				final String key = activity.getString(R.string.libVersion);
				new Thread() {
					@Override
					public void run() {
						// The database file is replaced only after the temp file has been fully
						// written. On any failure the stored version and the force flag are left
						// unchanged.
						if (download((String) data.get("url"), tmp) && tmp.renameTo(db)) {
							sp.putString(key, (String) data.get("version"));
							app.forceLibUpdate = false;
						}
					}
				}.start();
			}
		});
	}

	private void done(View updateRow) {
		if (updateRow != null) {
			updateRow.setVisibility(View.GONE);
		}
		// closeProgressDialog is called only for BaseActivity hosts; other activities just have
		// the row hidden.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).closeProgressDialog();
		}
	}

	private void askDownload(final Map<String, Object> data) {
		// Skips the dialog when the activity is finishing, so nothing is shown on an activity that
		// is going away.
		if (activity.isFinishing()) {
			return;
		}
		// The title fills update_found with versionName; the message goes through String.valueOf,
		// so a missing content field shows as "null".
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.update_found, data.get("versionName")))
				.setMessage(String.valueOf(data.get("content")))
				.setNegativeButton(R.string.cancle, null)
				.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The url is handed to whichever app handles ACTION_VIEW; nothing is
						// downloaded by this class for the app update.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data.get("url"))));
					}
				}).show();
	}

	private void toast(int resId) {
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
	}

	/** 下载到文件，成功时为true */
	private static boolean download(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Only HTTP 200 counts; any other code returns false before the file is touched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// Creates the parent directory if needed, since FileOutputStream won't create missing
			// directories.
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			// Any URL or I/O error reports failure, and the caller then skips the rename.
			return false;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early return and the exception.
				conn.disconnect();
			}
		}
	}
}
