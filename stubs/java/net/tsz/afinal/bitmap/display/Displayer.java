// Stand-in for the afinal library's Displayer (the variant the app uses): FinalBitmap's callbacks that put an image in its view.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public interface Displayer {

	/** A bitmap loaded over the network, to be shown as config says; alpha 0xff is opaque. */
	void loadCompletedisplay(View imageView, Bitmap bitmap, BitmapDisplayConfig config, int alpha);

	/** Loading failed; bitmap is the failure image (may be null). */
	void loadFailDisplay(View imageView, Bitmap bitmap, int alpha);

	/** The loader has already put a bitmap from its memory cache into the view. */
	void loadCompletedFromCacheDisplay();
}
