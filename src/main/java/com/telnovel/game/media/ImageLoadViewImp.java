/*
 * Contract for a view holding a default bitmap that can be set and read back.
 */
package com.telnovel.game.media;

import android.graphics.Bitmap;

public interface ImageLoadViewImp {
	/**
	 * 设置默认的图片
	 *
	 * @param bitmap
	 */
	public void setDefaultBitmap(Bitmap bitmap);

	public Bitmap getDefaultBitmap();
}
