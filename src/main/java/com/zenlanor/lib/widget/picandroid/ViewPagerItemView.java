/*
 * One page of the picture pager: it inflates an image, a progress bar and a name label, and loads
 * the image from a URL through the app-wide FinalBitmap loader. The progress bar is stored as the
 * image view's tag, so setData, reloadImage and the failure callback can reach it from the view
 * alone. Each constructor installs an ImageLoadListener as the loader's displayer, which replaces
 * it for every caller of that shared loader until the picture activities' onPause sets a plain
 * SimpleDisplayer again.
 */
package com.zenlanor.lib.widget.picandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.lib.widget.imageeffect.ScaleView;
import com.zenlanor.strategy.cf.R;

import net.tsz.afinal.FinalBitmap;

public class ViewPagerItemView extends FrameLayout {

	private ScaleView imageView;
	private TextView nameView;
	private FinalBitmap imageLoader;
	private Bitmap bitmap;
	private String dataUrl;

	public ViewPagerItemView(Context context) {
		super(context);
		// Both constructors take the shared loader and set a listener.
		imageLoader = CYouApp.getInstance().imageLoader;
		// 设置加载图片监听
		imageLoader.configDisplayer(new ImageLoadListener());
		initView();
	}

	public ViewPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = CYouApp.getInstance().imageLoader;
		imageLoader.configDisplayer(new ImageLoadListener());
		initView();
	}

	public ScaleView getmAlbumImageView() {
		return imageView;
	}

	public void setmAlbumImageView(ScaleView mAlbumImageView) {
		this.imageView = mAlbumImageView;
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.viewpager_itemview, null);
		ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar);
		imageView = (ScaleView) view.findViewById(R.id.album_imgview);
		imageView.setTag(bar);
		nameView = (TextView) view.findViewById(R.id.album_name);

		// The layout is inflated without a parent, so this call is what makes it the frame's
		// child.
		addView(view);
	}

	public void setData(String url) {
		// The URL is kept so that reloadImage can request the same address again.
		dataUrl = url;
		try {
			ProgressBar bar = (ProgressBar) imageView.getTag();
			// The bar is shown before loading starts; any exception in this block is printed, and
			// the page stays as it is.
			bar.setVisibility(View.VISIBLE);
			// 加载网络图片
			imageLoader.display(imageView, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void clearImage() {
		imageView.setImageBitmap(null);
		// The bitmap is recycled only once and then dropped, so repeat calls do nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void reloadImage() {
		try {
			ProgressBar bar = (ProgressBar) imageView.getTag();
			bar.setVisibility(View.VISIBLE);
			// 加载网络图片
			imageLoader.display(imageView, dataUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ImageLoadListener extends net.tsz.afinal.bitmap.display.SimpleDisplayer {
		@Override
		public void loadCompletedisplay(View view, Bitmap loadedBitmap, net.tsz.afinal.bitmap.core.BitmapDisplayConfig config,
				int bitmapWdith) {
			super.loadCompletedisplay(view, loadedBitmap, config, bitmapWdith);
			Log.i("info", "loadCompletedisplay");

		}

		@Override
		public void loadCompletedFromCacheDisplay() {
			super.loadCompletedFromCacheDisplay();
			Log.i("info", "loadCompletedFromCacheDisplay");

		}

		@Override
		public void loadFailDisplay(View view, Bitmap loadedBitmap, int bitmapWdith) {
			super.loadFailDisplay(view, loadedBitmap, bitmapWdith);
			// The tag set in initView is the page's progress bar, which is hidden once the load
			// has failed.
			ProgressBar bar = (ProgressBar) view.getTag();
			bar.setVisibility(View.INVISIBLE);
			Log.i("info", "loadFailDisplay");
		}
	}
}
