/*
 * Checks CYVideoViewActivity with ShadowMediaPlayer. A URL registered with MediaInfo plays and
 * hides loadingView. A URL registered with an IOException keeps loadingView visible and shows the
 * wrong-video error string.
 */
package com.zenlanor.cyframeandroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlanor.strategy.cf.R;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CYVideoViewActivityTest {

	private CYVideoViewActivity open(String url) {
		CYVideoViewActivity a = Robolectric.buildActivity(CYVideoViewActivity.class,
				new Intent().putExtra("url", url)).setup().get();
		// Idling the main looper lets the player prepare and report success or failure before the
		// test inspects the views.
		shadowOf(getMainLooper()).idle();
		return a;
	}

	@Test
	public void playsItsUrlAndShowsTheErrorWhenItCannot() {
		Application app = RuntimeEnvironment.getApplication();
		String ok = "http://127.0.0.1:8765/video/106.m3u8", bad = "http://127.0.0.1:8765/video/0.m3u8";
		// MediaInfo(20000, 0) is a 20-second source with no preparation delay, so a single idle is
		// enough to reach playing.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(ok)), new ShadowMediaPlayer.MediaInfo(20000, 0));
		// addException makes setting this URL as the data source throw the IOException, which is
		// the failing path the second activity takes.
		ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(bad)), new IOException("404"));
		CYVideoViewActivity a = open(ok);
		assertTrue(a.videoView.isPlaying());
		assertEquals(View.GONE, a.loadingView.getVisibility());
		CYVideoViewActivity b = open(bad);
		assertEquals(View.VISIBLE, b.loadingView.getVisibility());
		assertEquals(app.getString(R.string.video_player_error_video_wrong), b.loadingView.getText().toString());
	}
}
