package com.zenlanor.cyframeandroid;

import static android.os.Looper.getMainLooper;
import static com.zenlanor.cyframeandroid.NewsScreensTest.next;
import static com.zenlanor.cyframeandroid.NewsScreensTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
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
import org.robolectric.shadows.ShadowToast;

import stubs.ContentServer;

/** Welcome, home, settings and their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/** Serves the sample data with the given top-level entries ("\"key\": value, ...") replacing its own. */
	static void serve(String entries) throws Exception {
		Gson g = new Gson();
		Map<String, Object> m = g.fromJson(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8"), Map.class);
		m.putAll(g.fromJson("{" + entries + "}", Map.class));
		File f = File.createTempFile("data", ".json");
		Files.write(f.toPath(), g.toJson(m).getBytes("UTF-8"));
		for (long end = System.currentTimeMillis() + 120000;; Thread.sleep(300)) {
			try {
				ContentServer.start(f, 8765);
				return;
			} catch (java.net.BindException e) { // the port is shared with other runs on this machine
				if (System.currentTimeMillis() > end)
					throw e;
			}
		}
	}

	@After
	public void stop() {
		ContentServer.stop();
	}

	@Test
	public void welcomeMarksShieldedAndOpensMain() throws Exception {
		serve("\"channelConfig\": [{\"name\": \"enable_shield\", \"enable\": false}]");
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> !CYouApp.getInstance().isSpecialTopicEnabled());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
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
		a.findViewById(R.id.submitBt).performClick();
		assertEquals(a.getString(R.string.feedback_submit_content), ShadowToast.getTextOfLatestToast());
		content.setInputContent("闪退了");
		((EditText) a.findViewById(R.id.contactEt)).setText("12345678");
		a.findViewById(R.id.submitBt).performClick();
		waitFor(() -> a.getString(R.string.feedback_submit_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("闪退了", ContentServer.received("feedback").get(0).get("content"));
		assertEquals("12345678", ContentServer.received("feedback").get(0).get("contact"));
		assertEquals("", content.getInputContent());
	}
}
