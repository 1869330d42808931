/*
 * Tests how the push receiver handles a message in each case. If an activity is in front, a
 * message becomes a dialog whose confirm button opens the news item. If none is, it becomes a
 * notification that opens the main screen, which then opens the item. Broadcasts sent from another
 * package and payloads that are not JSON should produce nothing. onBind should post the channel to
 * the server and mark push as bound.
 */
package com.zenlanor.cyframeandroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import com.zenlanor.TestSupport;
import com.zenlanor.cyframeandroid.util.DeviceUtil;
import com.zenlanor.cyframeandroid.util.SettingsUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {
	/**
	 * The shared application instance serves as the Context for the receiver and for system
	 * services.
	 */
	private final CYouApp app = CYouApp.getInstance();
	/**
	 * A payload of type 1 with newsId "101". The test expects the string id to arrive as the int
	 * extra 101.
	 */
	private final String news = "{\"content\":\"新版本\",\"type\":1,\"newsId\":\"101\"}";

	@Test
	public void messageWithAScreenInFrontBecomesTheDialogWhoseConfirmOpensTheNews() throws Exception {
		// Starting an activity first gives the receiver a screen in front to show its dialog on.
		LocalWebViewActivity screen = Robolectric.buildActivity(LocalWebViewActivity.class).setup().get();
		new MyPushMessageReceiver().onMessage(app, news, null);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click so the news screen's start has been recorded.
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("newsid", 0));
	}

	@Test
	public void broadcastFromAnotherAppShowsNoDialog() throws Exception {
		Robolectric.buildActivity(LocalWebViewActivity.class).setup();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		shadowOf(app.getPackageManager()).installPackage(other);
		// Sends the push action from another package's context. The receiver is expected to ignore
		// it, so no dialog appears.
		app.createPackageContext(other.packageName, 0).sendOrderedBroadcast(new Intent(DeviceUtil.getPushAction(app)).putExtra("content", "x"), null);
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void messageWithNoScreenInFrontIsANotificationOpeningMain() {
		new MyPushMessageReceiver().onMessage(app, news, null);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Intent i = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		// The notification's intent starts the main screen, which is expected to pass the news id
		// on to the detail screen.
		Intent news = shadowOf(Robolectric.buildActivity(MainActivity.class, i).setup().get()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(101, news.getIntExtra("newsid", 0));
	}

	@Test
	public void messageThatIsNoJsonIsDropped() {
		new MyPushMessageReceiver().onMessage(app, "not json", null);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void bindPostsTheTokenToTheServer() throws Exception {
		// Starts the server only for this test, and finally stops it even if the wait fails.
		TestSupport.serve("{}");
		try {
			new MyPushMessageReceiver().onBind(app, 0, "app", "token-1", "chan-1", "r");
			// The token is posted in the background, so the test waits for the bound flag before
			// reading what the server got.
			TestSupport.waitFor(() -> SettingsUtil.isPushBound(app));
			assertEquals("chan-1", ContentServer.received("devices").get(0).get("channel"));
		} finally {
			ContentServer.stop();
		}
	}
}
