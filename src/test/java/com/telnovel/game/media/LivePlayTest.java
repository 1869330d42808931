/*
 * Robolectric tests of LivePlayActivity's video view. The play button toggles playback, choosing
 * another rate in the popup switches the stream URL and keeps playing, a headset-unplug broadcast
 * pauses, and a stream that cannot open ends up not playing. ShadowMediaPlayer only plays data
 * sources registered with addMediaInfo, so each stream URL is registered before the activity
 * starts. play builds the activity, fires the surface callbacks by hand and advances the main
 * looper so preparation can finish.
 */
package com.telnovel.game.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.Gson;
import com.zenlanor.lol.LivePlayActivity;
import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.lol.bean.VideoSource;
import com.zenlanor.strategy.cf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

	@Test
	public void playPauseQualitySwitchAndHeadsetUnplug() {
		Application app = RuntimeEnvironment.getApplication();
		String u = "http://127.0.0.1:8765/live/7.m3u8?rate=";
		// Gson's lenient parsing accepts the unquoted keys and single quotes. The room starts on
		// rate 1 and offers rates 1 and 3, whose URLs differ only in the trailing digit.
		LiveInfo live = new Gson().fromJson("{roomId:'7',title:'T',onlineCount:5,liveStream:{rate:1,url:'" + u + "1'},"
				+ "liveStreams:[{rate:1,url:'" + u + "1'},{rate:3,url:'" + u + "3'}]}", LiveInfo.class);
		for (VideoSource s : live.getLiveStreams())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(s.getUrl())),
					new ShadowMediaPlayer.MediaInfo(60000, 50));
		MyLiveVideoView v = play(live);
		LivePlayActivity a = (LivePlayActivity) v.getContext();
		assertTrue(v.isPlaying());
		v.findViewById(R.id.ib_media_controller_play).performClick();
		assertFalse(v.isPlaying());
		v.findViewById(R.id.ib_media_controller_play).performClick();
		assertTrue(v.isPlaying());

		TextView rate = v.findViewById(R.id.tv_media_controller_currentrate);
		assertEquals(app.getString(R.string.rate_1), rate.getText().toString());
		rate.performClick();
		// The rate label opens a popup, and tv_2 in its content is the entry expected to select
		// rate 3, as the URL check below shows.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(u + "3", v.getVideoPath().toString());
		assertEquals(app.getString(R.string.rate_3), rate.getText().toString());
		assertTrue(v.isPlaying());
		assertEquals(View.VISIBLE, v.mSurfaceView.getVisibility());

		// A HEADSET_PLUG broadcast with state 0 reports an unplug. Idling the looper delivers it
		// to any receiver the activity registered.
		a.sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 0));
		shadowOf(getMainLooper()).idle();
		assertFalse(v.isPlaying());
	}

	@Test
	public void streamThatCannotBeOpenedIsReleased() {
		// the player refuses calls its state does not allow, as the framework's does
		ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		LiveInfo live = new Gson().fromJson("{roomId:'8',title:'T',liveStream:{rate:1,url:'http://127.0.0.1:8765/none.m3u8'}}",
				LiveInfo.class);
		// No MediaInfo is registered for this URL, so preparing fails. Under ASSERT, any later
		// call that the player's state forbids would throw, so the test passes only if the failed
		// player is left alone.
		assertFalse(play(live).isPlaying());
	}

	/** Opens the live screen on live, creates its surface and lets the player prepare. */
	private static MyLiveVideoView play(LiveInfo live) {
		Application app = RuntimeEnvironment.getApplication();
		LivePlayActivity a = Robolectric.buildActivity(LivePlayActivity.class,
				new Intent(app, LivePlayActivity.class).putExtra("intent_live_bean", live)).setup().get();
		MyLiveVideoView v = a.findViewById(R.id.mid_video);
		// The shadow holder never creates a surface by itself, so calling surfaceCreated on each
		// registered callback triggers whatever the view does once its surface exists.
		for (SurfaceHolder.Callback c : shadowOf(v.mSurfaceView).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(v.mSurfaceView.getHolder());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		return v;
	}
}
