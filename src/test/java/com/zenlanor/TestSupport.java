/*
 * Helpers shared by the Robolectric tests. serve and start put ContentServer on port 8765 and
 * route the JVM's HTTP proxy there. waitFor pumps the main looper until a condition holds, and
 * pullToRefresh, db, find and shows drive or inspect lists, the app database and view trees. Tests
 * that start the server stop it themselves with ContentServer.stop.
 */
package com.zenlanor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.zenlanor.cyframeandroid.CYouApp;
import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.ContentServer;

/** Shared test helpers: the stand-in server on a test's data, waiting for HTTP callbacks, db.db rows, view lookup. */
public class TestSupport {

	/**
	 * Serves json as the data file on server_root's port, waiting while another run holds the port; the JVM's HTTP
	 * proxy points at it too, so it answers the outside hosts.
	 */
	public static void serve(String json) throws Exception {
		// The JSON goes through a temporary file because start takes a File. deleteOnExit removes
		// the file when the JVM ends.
		File f = File.createTempFile("data", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
		start(f);
	}

	/** Serves the data file f, as serve does. */
	public static void start(File f) throws Exception {
		// Setting http.proxyHost and http.proxyPort sends plain HTTP requests for any host through
		// the local server, so absolute URLs in the app reach it as well.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8765");
		for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(100)) {
			try {
				// A BindException means the port is still held, so the bind is retried every 100
				// ms and the exception is rethrown once 60 s have passed. Any other exception
				// propagates at once.
				ContentServer.start(f, 8765);
				return;
			} catch (BindException e) {
				if (System.currentTimeMillis() > end)
					throw e;
			}
		}
	}

	/** Idles the main looper until done holds (10 s at most). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each pass runs the queued main-thread work and then sleeps 10 ms, so background threads
		// can post their results.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Checked once more after the loop, so a condition met right at the deadline still passes.
		assertTrue("in time", done.getAsBoolean());
	}

	/** Pulls the list down from its top, lets go, and waits until its rows change. */
	public static void pullToRefresh(ListView lv) throws InterruptedException {
		// A one-element array lets the anonymous observer count changes, since a captured local
		// must be effectively final.
		int[] changes = { 0 };
		lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 1 : 500, 0));
		waitFor(() -> changes[0] > 0);
	}

	/** Runs the statements on db.db (created from schema.sql first). */
	public static void db(String... sql) {
		CYouApp app = CYouApp.getInstance();
		// getDb makes the app create the database before a second read-write connection opens the
		// same file. That connection is closed after the statements.
		app.getDb();
		SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (String s : sql)
			d.execSQL(s);
		d.close();
	}

	/** The first view of type t under root (depth first), or null. */
	public static <T extends View> T find(View root, Class<T> t) {
		if (t.isInstance(root))
			return t.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T v = find(((ViewGroup) root).getChildAt(i), t);
				if (v != null)
					return v;
			}
		return null;
	}

	/** Whether a TextView under v shows exactly text. */
	public static boolean shows(View v, String text) {
		// The whole text must match, not a substring, and the search stops at the first hit in
		// depth-first order.
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}
}
