/*
 * Robolectric checks of VideoLiveMainActivity, whose radio buttons and ViewPager select the video
 * and live pages together. The first test drives the pair both ways and then saves state; the
 * second serves a JSON list, opens the live page and checks that tapping a live room starts
 * LivePlayActivity with the room's title, id and a LiveInfo bean built from the served rates.
 */
package com.zenlanor.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlanor.TestSupport;
import com.zenlanor.lol.bean.LiveInfo;
import com.zenlanor.strategy.cf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveMainActivityTest {

	@After
	public void stopServer() {
		// Runs after each test, including tabsAndPagerStayInStep, which serves nothing.
		ContentServer.stop();
	}

	@Test
	public void tabsAndPagerStayInStep() {
		ActivityController<VideoLiveMainActivity> c = Robolectric.buildActivity(VideoLiveMainActivity.class).setup();
		VideoLiveMainActivity a = c.get();
		ViewPager pager = a.findViewById(R.id.video_live_main_content);
		// The live radio moves the pager to page 1, and moving the pager back to 0 checks the
		// video radio, so each side follows the other.
		a.findViewById(R.id.videolive_radio_live).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertTrue(((RadioButton) a.findViewById(R.id.videolive_radio_video)).isChecked());
		// The lifecycle calls run in order; the check passes only if none throws while the
		// fragments save.
		c.pause().saveInstanceState(new Bundle()).stop(); // the pages' state must save
	}

	@Test
	public void liveRoomOpensLivePlayWithItsExtras() throws Exception {
		// Room 88 is live with rates [2,1]; entry 5 carries only an id and a name.
		TestSupport.serve("{videos:[{id:'88',live:true,title:'Room',name:'Anchor',pvNum:9,onlineCount:4,rates:[2,1]},"
				+ "{id:'5',name:'Clip'}]}");
		VideoLiveMainActivity a = Robolectric.buildActivity(VideoLiveMainActivity.class).setup().get();
		a.findViewById(R.id.videolive_radio_live).performClick();
		// The tag is FragmentPagerAdapter's name for page 1 of this pager, so the live page's
		// fragment must already exist after the click; its list is the first child of the
		// fragment's root view.
		ListView list = (ListView) ((ViewGroup) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.video_live_main_content + ":1").getView()).getChildAt(0);
		TestSupport.waitFor(() -> list.getChildCount() > 1);
		assertEquals("Room", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_live_title)).getText());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Room", next.getStringExtra("intent_live_title"));
		assertEquals("88", next.getStringExtra("intent_live_roomid"));
		LiveInfo live = (LiveInfo) next.getSerializableExtra("intent_live_bean");
		// The stream URL joins the server address, room id 88 and the first rate, 2; the two rates
		// give two streams.
		assertEquals("http://127.0.0.1:8765/live/88.m3u8?rate=2", live.getLiveStream().getUrl());
		assertEquals(2, live.getLiveStreams().size());
	}
}
