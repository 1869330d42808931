/*
 * Checks that the local help screen loads the asset page for the pageId extra and sets
 * page-specific WebView settings. For example, pageId 3 loads index3.html with the smallest text
 * size, and pageId 6 loads index6.html with narrow-column layout.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.zenlanor.strategy.cf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalWebViewActivityTest {

	private WebView open(int pageId) {
		Intent i = new Intent().putExtra("pageId", pageId);
		return Robolectric.buildActivity(LocalWebViewActivity.class, i).setup().get().findViewById(R.id.contentWv);
	}

	@Test
	public void pageIdPicksTheHelpPageAndItsSettings() {
		WebView v = open(3);
		assertEquals("file:///android_asset/index3.html", shadowOf(v).getLastLoadedUrl());
		assertEquals(WebSettings.TextSize.SMALLEST, v.getSettings().getTextSize());
		v = open(6);
		assertEquals("file:///android_asset/index6.html", shadowOf(v).getLastLoadedUrl());
		assertEquals(WebSettings.LayoutAlgorithm.NARROW_COLUMNS, v.getSettings().getLayoutAlgorithm());
	}
}
