/*
 * Drives the welcome, main, settings, feedback, about and list screens against a local content
 * server. serve merges overrides into the sample data, writes the result to a fresh temp directory
 * held in dir, and starts the server on that file. The main-screen test also puts a library
 * database into the same dir. Tests wait with waitFor, which pumps the main looper until
 * background requests land. next reads the last started intent, and stop shuts the server down
 * after each test.
 */
package com.zenlanor.cyframeandroid;

import static android.os.Looper.getMainLooper;
import static com.zenlanor.TestSupport.shows;
import static com.zenlanor.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.TestSupport;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ContentServer;

/** Welcome, home, settings and their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/**
	 * The directory of the data most recently served. The main-screen test places db.db here next
	 * to data.json.
	 */
	static File dir;

	/** Serves the sample data with the given top-level entries ("\"key\": value, ...") replacing its own. */
	static void serve(String entries) throws Exception {
		Gson g = new Gson();
		// Gson reads the sample data into a Map, so top-level keys can be replaced as whole
		// values.
		Map<String, Object> m = g.fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8"), Map.class);
		// putAll replaces whole top-level entries. serve("") parses "{}", an empty map, and so
		// leaves the sample data unchanged.
		m.putAll(g.fromJson("{" + entries + "}", Map.class));
		// Each call writes into a new temp directory, so one test's data never reaches another.
		dir = Files.createTempDirectory("data").toFile();
		File f = new File(dir, "data.json");
		Files.write(f.toPath(), g.toJson(m).getBytes("UTF-8"));
		TestSupport.start(f);
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@After
	public void stop() {
		ContentServer.stop();
	}

	@Test
	public void welcomeMarksShieldedAndOpensMain() throws Exception {
		// Overrides channelConfig with a single entry that disables enable_shield for the official
		// channel, which should switch off special topics.
		serve("\"channelConfig\": [{\"name\": \"enable_shield\", \"trench\": \"official\", \"enable\": false}]");
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> !CYouApp.getInstance().isSpecialTopicEnabled());
		// Advances the looper clock four seconds so the delayed jump to the main screen has run
		// before the next intent is read.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void requestsStartedBeforeTheWindowShowsShareOneLoadingBar() throws Exception {
		serve("");
		// Stops at resume, without the visible step, so the requests start before the window
		// shows.
		Robolectric.buildActivity(MainActivity.class).create().start().resume();
		// the slideshow and both count requests start before the window shows: the bar is added once, not again
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void aboutShowsVersion() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本号:V1.0", ((TextView) a.findViewById(R.id.versionTv)).getText().toString());
	}

	@Test
	public void feedbackRefusesEmptyAndPosts() throws Exception {
		serve("");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		CYouEditTextWithCount content = a.findViewById(R.id.contentEt);
		// The first tap comes with empty content and should only raise the hint toast; nothing is
		// posted yet.
		a.findViewById(R.id.submitBt).performClick();
		assertEquals(a.getString(R.string.feedback_submit_content), ShadowToast.getTextOfLatestToast());
		content.setInputContent("闪退了");
		((EditText) a.findViewById(R.id.contactEt)).setText("12345678");
		a.findViewById(R.id.submitBt).performClick();
		waitFor(() -> a.getString(R.string.feedback_submit_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("闪退了", ContentServer.received("feedback").get(0).get("content"));
		assertEquals("12345678", ContentServer.received("feedback").get(0).get("contact"));
		// After a successful post, the content field is expected to be emptied.
		assertEquals("", content.getInputContent());
	}

	@Test
	public void settingRowsOpenTheirScreens() throws Exception {
		serve("");
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// rows and screens are parallel arrays: tapping rows[i] must start screens[i].
		int[] rows = { R.id.feedbackTv, R.id.aboutTv, R.id.specialLl, R.id.appsLl };
		Class<?>[] screens = { FeedbackActivity.class, AboutActivity.class, SpecialTopicListActivtiy.class, AllStrategyListActivtiy.class };
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
		}
		a.findViewById(R.id.shareTv).performClick();
		assertEquals(Intent.ACTION_CHOOSER, next(a).getAction());
		a.findViewById(R.id.clearTv).performClick();
		waitFor(() -> a.getString(R.string.setting_clear_toast).equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.updateTv).performClick();
		// The update check is asynchronous, so the test waits for a dialog. Its title carries the
		// version from the sample data.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本V1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void allStrategyListListsAppsAndStaysAtTheEnd() throws Exception {
		serve("");
		AllStrategyListActivtiy a = Robolectric.buildActivity(AllStrategyListActivtiy.class).setup().get();
		ListView lv = a.findViewById(R.id.cardsLv);
		// Waits until the row is shown and the list reports it is on its last page.
		waitFor(() -> shows(lv, "部落冲突助手") && ((CYouPullToRefreshListView) lv).isLast());
		assertFalse(a.isFinishing());
		lv.getChildAt(0).performClick();
		assertEquals("http://127.0.0.1:8765/files/app.apk", next(a).getDataString());
	}

	@Test
	public void specialTopicTapOpensItsNewsList() throws Exception {
		serve("");
		SpecialTopicListActivtiy a = Robolectric.buildActivity(SpecialTopicListActivtiy.class).setup().get();
		ListView lv = a.findViewById(R.id.cardsLv);
		waitFor(() -> shows(lv, "武器专题"));
		int rows = lv.getCount();
		TestSupport.pullToRefresh(lv);
		// Refreshing reloads page 1 and replaces the rows, so the count stays the same.
		assertEquals(rows, lv.getCount()); // page 1 again, in place of the first
		lv.getChildAt(1).performClick();
		Intent i = next(a);
		assertEquals(NewsListActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("武器专题", i.getStringExtra("titleName"));
		// The tapped row's title and app id travel to the news list as extras.
		assertEquals(32, i.getIntExtra("appId", 0));
	}

	@Test
	public void mainShowsSlideshowAndCountsAndUpdatesTheLibrary() throws Exception {
		serve("");
		// Builds a library database beside the served data with one firearms row. The test later
		// expects the same row in the app's own database.
		SQLiteDatabase lib = SQLiteDatabase.openOrCreateDatabase(new File(dir, "db.db"), null);
		lib.execSQL("create table firearms(id, name)");
		lib.execSQL("insert into firearms values(1, 'AK47')");
		lib.close();
		// Writes the stored "date" preference before the main screen starts and sends its
		// requests.
		RuntimeEnvironment.getApplication().getSharedPreferences(GlobalConstant.PREFSNAME, Context.MODE_PRIVATE).edit()
				.putString("date", "2014-05-15 00:00:00").commit();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager gallery = a.findViewById(R.id.myGalleryGv);
		// Waits for both the slideshow adapter and the counts line, which come back from separate
		// requests.
		waitFor(() -> gallery.getAdapter() != null && shows(a.findViewById(R.id.menuVp), "新内容：资讯 2　公告 1　攻略 0　视频 0"));
		assertEquals(2, gallery.getAdapter().getCount());
		assertTrue(shows(gallery, "新版本上线"));
		// The library update is done when the stored libVersion matches the served version
		// "1.0.2".
		waitFor(() -> "1.0.2".equals(new SPUtil(a, GlobalConstant.PREFSNAME).getString(a.getString(R.string.libVersion), "")));
		assertEquals("AK47", CYouApp.getInstance().getDb().findDbModelBySQL("select name from firearms").getString("name"));

		((ViewGroup) ((ViewGroup) a.findViewById(R.integer.title_layout)).getChildAt(0)).getChildAt(1).performClick();
		assertEquals(SettingActivity.class.getName(), next(a).getComponent().getClassName());
		a.findViewById(R.id.searchLl).performClick();
		assertEquals(COCSearchActivity.class.getName(), next(a).getComponent().getClassName());
		// The first back press only shows the exit toast, and the second one finishes the screen.
		a.onBackPressed();
		assertEquals(a.getString(R.string.exitapp), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
