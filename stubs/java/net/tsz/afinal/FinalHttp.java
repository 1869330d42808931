// Stand-in for the afinal library's FinalHttp: real HTTP through HttpURLConnection on a background thread, callbacks on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {
	/**
	 * This stub fixes every request at 15 seconds, unlike afinal's FinalHttp, where configTimeout
	 * can change the timeout.
	 */
	private static final int TIMEOUT = 15000;
	private static final ExecutorService EXECUTOR = Executors
			.newCachedThreadPool(new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "FinalHttp");
					thread.setDaemon(true);
					return thread;
				}
			});

	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	/** The header is sent with every later request of this client. */
	public void addHeader(String header, String value) {
		headers.put(header, value);
	}

	public void get(String url, AjaxCallBack<String> callBack) {
		send("GET", url, null, null, callBack);
	}

	/** Posts the params form-encoded. */
	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("POST", url, params == null ? "" : params.getParamString(),
				"application/x-www-form-urlencoded", callBack);
	}

	/** Posts body (UTF-8; null sends an empty body) with the given Content-Type. */
	public void post(String url, String body, String contentType, AjaxCallBack<String> callBack) {
		send("POST", url, body == null ? "" : body, contentType, callBack);
	}

	private void send(final String method, final String url, final String body,
			final String contentType, final AjaxCallBack<String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
		handler.post(new Runnable() {

			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
						conn.setRequestProperty(entry.getKey(), entry.getValue());
					}
					if (body != null) {
						byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
						if (contentType != null) {
							conn.setRequestProperty("Content-Type", contentType);
						}
						conn.setDoOutput(true);
						conn.setFixedLengthStreamingMode(bytes.length);
						OutputStream out = conn.getOutputStream();
						out.write(bytes);
						out.close();
					}
					final int status = conn.getResponseCode();
					final String message = conn.getResponseMessage();
					InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
					final String text = in == null ? "" : read(in, conn.getContentLengthLong(), handler, callBack);
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (status >= 200 && status < 300) {
								callBack.onSuccess(text);
							} else {
								callBack.onFailure(new IOException("HTTP " + status + " " + message),
										status, message);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
						}
					});
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/** Reads the whole body as UTF-8, reporting progress after each chunk. */
	private static String read(InputStream in, final long count, Handler handler,
			final AjaxCallBack<String> callBack) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				final long current = out.size();
				handler.post(new Runnable() {

					@Override
					public void run() {
						callBack.onLoading(count, current);
					}
				});
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
