/*
 * Works out the target directory on the calling thread, downloads on a new background thread, and
 * posts the result to the main looper to show a toast. The directory falls back to internal file
 * storage when external storage is unavailable. download returns null on any failure, which
 * selects the failure message.
 */
package com.zenlanor.lib.widget.picandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.cf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存图片：在后台下载url，写入应用外部存储的GlobalConstant.IMAGE目录（文件名取url最后一段），完成后提示。
 */
public class ImageSaver {

	public void save(Context context, final String url) {
		// The application context is used so the thread and the toast don't hold the context that
		// was passed in.
		final Context appContext = context.getApplicationContext();
		File root = appContext.getExternalFilesDir(null);
		final File dir = new File(root != null ? root : appContext.getFilesDir(), GlobalConstant.IMAGE);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				final File file = download(url, dir);
				handler.post(new Runnable() {

					@Override
					public void run() {
						String text = file != null ? appContext.getString(R.string.image_saved, file.getPath())
								: appContext.getString(R.string.image_save_failed);
						Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	/** 下载到dir中，返回文件；失败时为null */
	private static File download(String url, File dir) {
		HttpURLConnection conn = null;
		try {
			// Takes the text after the last slash and turns every character that isn't a word
			// character, dot or hyphen into an underscore; "a/b c.png" gives "b_c.png".
			String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
			dir.mkdirs();
			// A URL ending in a slash leaves an empty name, so the URL's hash code names the file
			// instead.
			File file = new File(dir, name.length() > 0 ? name : String.valueOf(url.hashCode()));
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status outside 200 to 299 counts as a failure.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			// The streams are closed in the inner finally even if copying throws; the outer catch
			// then turns the error into null.
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
