/*
 * Walks the app from WelcomeActivity to MainActivity against the local ContentServer. Each pass
 * lets the current activity settle in real time, polls for the activity it starts, screenshots it,
 * and then builds the started one from the captured intent. Reaching MainActivity ends the walk,
 * and the server is stopped in finally whether the walk succeeds or fails.
 */
package com.zenlanor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenlanor.cyframeandroid.MainActivity;
import com.zenlanor.cyframeandroid.WelcomeActivity;
import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.ContentServer;

/**
 * The README's start command (mvn test -Dtest=StartApp; not in the normal suite): serves stubs/server/data.json,
 * starts the launcher under Robolectric and follows the started activities to the home screen, printing each one
 * and writing target/&lt;Activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.start(new File("stubs/server/data.json"));
		try {
			// as for a user who last looked at the news at the start of 2014: the home screen shows what is new since
			RuntimeEnvironment.getApplication().getSharedPreferences(GlobalConstant.PREFSNAME, Context.MODE_PRIVATE).edit()
					.putString("date", "2014-01-01 00:00:00").commit();
			Activity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			while (true) {
				settle(3000);
				Intent next = null;
				// Up to 100 steps of 100 ms looper time, 10 s in all, are given for the next
				// start. MainActivity is not polled, because the walk ends there.
				for (int i = 0; i < 100 && next == null && !(a instanceof MainActivity); i++) {
					shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
					next = shadowOf(a).getNextStartedActivity();
				}
				// drawn once it has moved on: drawing it by hand earlier stops its view animations
				shoot(a);
				if (a instanceof MainActivity) {
					break;
				}
				// Any other activity that starts nothing within that window fails the run instead
				// of leaving the loop spinning.
				if (next == null) {
					throw new AssertionError(a.getClass().getSimpleName() + " started no activity");
				}
				// getNextStartedActivity only records the intent, so the named class is built
				// through Robolectric with that intent. asSubclass throws if the class is not an
				// Activity.
				a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
		} finally {
			ContentServer.stop();
		}
	}

	/** Runs the main looper (and its clock) for ms of real time so that answers, images and animations arrive. */
	private static void settle(long ms) throws InterruptedException {
		// Sleeping 20 ms for every 20 ms of looper time keeps the shadow clock near wall time, so
		// work finishing on other threads, such as network answers, has time to post back.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static void shoot(Activity a) throws Exception {
		View decor = a.getWindow().getDecorView();
		// The decor view must already be laid out, because a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap)); // starts the images' fade-in transitions
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		// The second draw, 500 ms of looper time later, captures the images after their fade-ins
		// have run.
		decor.draw(new Canvas(bitmap));
		File out = new File("target", a.getClass().getSimpleName() + ".png");
		try (FileOutputStream fos = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("reached " + a.getClass().getName() + " -> " + out);
	}
}
