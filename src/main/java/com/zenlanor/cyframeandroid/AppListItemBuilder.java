/*
 * Recommended-app rows: a click opens the item's download address, and icons load through the
 * application's shared image loader.
 */
package com.zenlanor.cyframeandroid;

import java.util.Map;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 精品推荐的一行：点击用浏览器打开应用的下载地址（downloadUrl）
 */
public class AppListItemBuilder extends AppItemCallback {

	private AllStrategyListActivtiy activity;

	public AppListItemBuilder(AllStrategyListActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(Map<String, Object> data) {
		// ACTION_VIEW leaves the choice of handling app to the system.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data.get("downloadUrl"))));
	}

	@Override
	public void onLoadPager(int id, ImageView imageView) {
	}

	@Override
	public void onLoadImage(String imageUrl, ImageView targetView) {
		// Uses the FinalBitmap held by the activity's application object.
		activity.mApp.imageLoader.display(targetView, imageUrl);
	}
}
