/*
 * Robolectric checks of the video screens: a tap on the VideoActivity grid opens
 * VideoDetailActivity for one kind, and the lists of VideoDetailActivity and SkillsListActivity
 * show served news rows and start CYVideoViewActivity with the tapped row's link as the url extra.
 * Both list tests serve NEWS, whose rows have two kinds, and expect only the row of the screen's
 * own kind to be listed, so a wrong kind filter shows up as a wrong child count.
 */
package com.zenlanor.cyframeandroid;

import static com.zenlanor.cyframeandroid.NewsScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.TestSupport;
import com.zenlanor.strategy.cf.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
	/**
	 * Row 1 has newsKind 1 and row 2 newsKind 2; the skills test rewrites row 2's kind to 253096
	 * so that it becomes the one row that screen lists.
	 */
	static final String NEWS = "{news:[{newsId:1,newsKind:'1',newsTitle:'Boss run',newslink:'http://v/1.m3u8'},"
			+ "{newsId:2,newsKind:'2',newsTitle:'Tactic',newslink:'http://v/2.m3u8'}]}";

	@After
	public void stop() {
		// Runs after every test, including videoTapOpensThatKind, which serves nothing, so stop
		// must cope with no server having been started.
		ContentServer.stop();
	}

	@Test
	public void videoTapOpensThatKind() {
		VideoActivity a = Robolectric.buildActivity(VideoActivity.class).setup().get();
		GridView grid = a.findViewById(R.id.groupGv);
		// Position 1 with a null view picks the second cell; the expected extras are index 1 of
		// both video_type_id and channel_item_video, so the grid's positions must index the two
		// arrays alike.
		grid.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(a.getResources().getIntArray(R.array.video_type_id)[1], next.getIntExtra("type", 0));
		assertEquals(a.getResources().getStringArray(R.array.channel_item_video)[1], next.getStringExtra("titleName"));
	}

	@Test
	public void videoDetailListsItsKindAndPlaysATap() throws Exception {
		TestSupport.serve(NEWS);
		// Type 2 matches only the second NEWS row, which is why the list is expected to show
		// Tactic alone; titleName is passed but not checked.
		VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class,
				new Intent().putExtra("type", 2).putExtra("titleName", "Tactics")).setup().get();
		ListView lv = a.findViewById(R.id.cardsLv);
		TestSupport.waitFor(() -> lv.getChildCount() == 2); // one video and the footer
		assertEquals("Tactic", ((TextView) lv.getChildAt(0).findViewById(R.id.newsTitleTv)).getText().toString());
		// Position 0 is the one listed video, so the url extra must be row 2's newslink.
		lv.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CYVideoViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://v/2.m3u8", next.getStringExtra("url"));
	}

	@Test
	public void skillsListListsVideosAndPlaysATap() throws Exception {
		TestSupport.serve(NEWS.replace("newsKind:'2'", "newsKind:'253096'"));
		SkillsListActivity a = Robolectric.buildActivity(SkillsListActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.cardsLv);
		TestSupport.waitFor(() -> lv.getChildCount() == 2);
		assertTrue(shows(lv.getChildAt(0), "Tactic"));
		// The refresh loads the same page again; had it appended instead of replacing, getCount
		// would be 3 rather than 2.
		TestSupport.pullToRefresh(lv);
		assertEquals(2, lv.getCount()); // page 1 again, in place of the first
		lv.performItemClick(null, 0, 0);
		assertEquals("http://v/2.m3u8", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
	}
}
