// Stand-in for the afinal library's FinalBitmap: loads images over HTTP on a background thread into views, with loading/failure images and a memory cache.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;
import net.tsz.afinal.bitmap.display.SimpleDisplayer;

public class FinalBitmap {
	/** The alpha handed to the displayer: images are shown opaque. */
	private static final int OPAQUE = 0xff;
	private static final int TIMEOUT = 15000;
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3,
			new ThreadFactory() {

				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "FinalBitmap");
					thread.setDaemon(true);
					return thread;
				}
			});

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> memoryCache;
	/** The url each view waits for; a view given a new url drops the older answer. Main thread only. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig(
			BitmapDisplayConfig.AnimationType.fadeIn, null);
	private Displayer displayer = new SimpleDisplayer();
	private Bitmap loadingBitmap;
	private Bitmap loadfailBitmap;

	private FinalBitmap(Context context) {
		this.context = context;
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {

			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/**
	 * A new instance on every call, unlike afinal's create, which keeps and returns one shared
	 * FinalBitmap; here cache and settings are not shared between callers.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/** The image shown while loading; null shows none. */
	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		loadingBitmap = bitmap;
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return this;
	}

	/** The image shown when loading fails. */
	public FinalBitmap configLoadfailImage(int resId) {
		loadfailBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return this;
	}

	public FinalBitmap configDisplayer(Displayer displayer) {
		this.displayer = displayer;
		return this;
	}

	public void display(View imageView, String uri) {
		display(imageView, uri, true);
	}

	/**
	 * Shows the image at uri in imageView (an ImageView's image, else the background). When
	 * showLoadingImage is false the view keeps what it shows until the image arrives.
	 */
	public void display(final View imageView, final String uri, boolean showLoadingImage) {
		if (imageView == null) {
			return;
		}
		if (TextUtils.isEmpty(uri)) {
			pending.remove(imageView);
			displayer.loadFailDisplay(imageView, loadfailBitmap, OPAQUE);
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			pending.remove(imageView);
			show(imageView, cached);
			displayer.loadCompletedFromCacheDisplay();
			return;
		}
		pending.put(imageView, uri);
		if (showLoadingImage && loadingBitmap != null) {
			show(imageView, loadingBitmap);
		}
		EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = download(uri);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (bitmap != null) {
							memoryCache.put(uri, bitmap);
						}
						if (!uri.equals(pending.get(imageView))) {
							return;
						}
						pending.remove(imageView);
						if (bitmap != null) {
							displayer.loadCompletedisplay(imageView, bitmap, displayConfig, OPAQUE);
						} else {
							displayer.loadFailDisplay(imageView, loadfailBitmap, OPAQUE);
						}
					}
				});
			}
		});
	}

	/** Drops every cached image. */
	public void clearCache() {
		// Only a memory cache exists here, unlike afinal, whose clearCache also empties the disk
		// cache.
		memoryCache.evictAll();
	}

	private static void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	/** The decoded image, or null when it can't be fetched or decoded. */
	private static Bitmap download(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
