/*
 * ImageView that shows a default bitmap when given an empty image address. Otherwise, on the
 * url-and-boolean path, it shows the default as a placeholder and hands the view and address to
 * the app-wide image loader. Channel loads first rewrite the address so it names the requested
 * width and height. When a target width and height are set, measurement replaces the view's height
 * so it keeps that aspect ratio against its measured width.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.sdk.util.log.LogUtil;

import java.util.Observable;
import java.util.Observer;

/**
 * 显示图片的ImageView，图片地址为空时显示默认图片。
 */
public class ImageLoadView extends ImageView implements
		ImageLoadViewImp, Observer {
	
	/**
	 * Kept from whichever constructor ran.
	 */
	private Context context;

	/**
	 * Target aspect ratio used by onMeasure; while either value is 0 the normal measured size is
	 * kept.
	 */
	private int targetW;
	private int targetH;

	private String imageUrl;
	private Handler mHandler;

	/**
	 * Shown for empty addresses and as a placeholder before loading; when null, those calls clear
	 * the image instead.
	 */
	private Bitmap defBitmap;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ImageLoadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public ImageLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public ImageLoadView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {

	}

	@Override
	public void setDefaultBitmap(Bitmap bitmap) {
		defBitmap = bitmap;
	}

	@Override
	public Bitmap getDefaultBitmap() {
		return defBitmap;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片的URL地址
	 * @param handler
	 *            消息回调对象
	 */
	public void loadImage(String url, Handler handler) {
		// Delegates to the single-address form, so the result is the same as loadImage(url).
		loadImage(url);
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片的URL地址
	 */
	public void loadImage(String url) {
		// Routes through loadImage(url, false), the overload that reaches the shared image loader.
		loadImage(url, false);
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片的URL地址
	 * @param cache
	 *            缓存参数
	 */
	public void loadImage(String url, String cache) {
		loadImage(url, cache, false);
	}

	public void loadImage(String url, int width, int height) {
		loadImage(url, width, height, false);
	}

	public void loadImage(String url, boolean memoryCache) {
		if (TextUtils.isEmpty(url)) {
			// With no default set, setImageBitmap(null) clears whatever image was showing.
			this.setImageBitmap(defBitmap);
			return;
		}
		// With no default set, the image already shown stays until the loader replaces it.
		if (defBitmap != null) {
			this.setImageBitmap(defBitmap);
		}
		// The shared loader is taken from the application singleton and does the fetch and display
		// for this view.
		CYouApp.getInstance().imageLoader.display(this, url, false);
	}

	/** 默认图片（地址为空或加载前显示）的资源id */
	public void setDefBitmapResID(int resId) {
		try {
			// Decoded once here and reused by every later load; a missing resource id throws and
			// is caught below.
			defBitmap = BitmapFactory.decodeResource(getResources(), resId);
		} catch (RuntimeException e) {
			// 颜色等非图片资源：和系统的decodeResource一样，没有默认图片
			defBitmap = null;
		}
	}

	public void loadImage(String url, String cache, boolean memoryCache) {
		if (TextUtils.isEmpty(url)) {
			this.setImageBitmap(defBitmap);
			return;
		}
	}

	private void loadImage(String url, int width, int height,
			boolean memoryCache) {
		if (TextUtils.isEmpty(url)) {
			this.setImageBitmap(defBitmap);
			return;
		}

	}

	public void loadChannelImage(String url, int width, int height) {
		String suburl = ImageUtils.getImageScaleUrl(url, width + "", height
				+ "");
		LogUtil.debug("suburl====" + suburl);
		loadImage(suburl, width, height, false);
	}

	public void loadChannelImage(String url, int width, int height,
			boolean memoryCache) {
		String suburl = ImageUtils.getImageScaleUrl(url, width + "", height
				+ "");
		LogUtil.debug("suburl====" + suburl);
		loadImage(suburl, width, height, memoryCache);
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片的URL地址
	 * @param targetW
	 *            目标画布的宽度
	 * @param targetH
	 *            目标画布的高度
	 */
	public void loadImageIgnoreMemory(String url, int targetW, int targetH) {
		if (TextUtils.isEmpty(url)) {
			this.setImageBitmap(defBitmap);
			return;
		}

	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onDetachedFromWindow() {
		// Dropping the drawable before detaching stops the view holding its bitmap after it leaves
		// the window.
		this.setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	public void setHW() {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Without both targets there is no ratio to apply, so the size from super stands.
		if (targetH == 0 || targetW == 0)
			return;

		// The measured height is discarded: the new height is width times targetH divided by
		// targetW in float, then truncated; width 720 with 16 by 9 gives 405, and width 100 with 3
		// by 2 gives 66.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// 按目标宽高比计算高度
		setMeasuredDimension(width, (int) ((float) width * targetH / targetW));

	}

	/**
	 * Read only in onMeasure, so the new ratio applies from the next measure pass.
	 */
	public void setTargetWH(int w, int h) {
		targetW = w;
		targetH = h;
	}

}
