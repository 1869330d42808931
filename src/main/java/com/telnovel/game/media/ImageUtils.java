/*
 * Static helpers for image addresses. One resolves a content URI to the file path in the media
 * store's data column; the other builds a sized variant of an image address by inserting width and
 * height before its extension.
 */
package com.telnovel.game.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ImageUtils {
	public static String getAbsoluteImagePath(String mImageUri, Context context) {
		Uri uri = Uri.parse(mImageUri);
		String[] proj = { MediaStore.Images.Media.DATA };
		// Only the DATA column is requested, and there is no selection, so the URI alone picks the
		// row.
		Cursor actualimagecursor = context.getContentResolver().query(uri,
				proj, null, null, null);
		// A null cursor from the resolver yields null instead of a path.
		if (actualimagecursor == null) {
			return null;
		}
		try {
			int actual_image_column_index = actualimagecursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			return actualimagecursor
					.getString(actual_image_column_index);
		} finally {
			// Closed in finally so the cursor is released on both return and exception.
			actualimagecursor.close();
		}
	}

	// 在扩展名前插入 _width_height
	public static String getImageScaleUrl(String imageUrl, String wide,
			String height) {
		String url = "";
		if (!TextUtils.isEmpty(imageUrl)) {
			// The last dot is used, so earlier dots do not matter: "a.b/c.png" with "80" and "60"
			// gives "a.b/c_80_60.png".
			int index = imageUrl.lastIndexOf(".");
			url = imageUrl.substring(0, index);
			String extraStr = "_" + wide + "_" + height;
			url += extraStr + imageUrl.substring(index);
		}
		return url;
	}
}
