package com.zenlanor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import com.zenlanor.cyframeandroid.CYouApp;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the stand-in server on server_root's port, looper waiting, view lookup. */
public final class TestSupport {
	private TestSupport() {}

	/** Serves data (a data-file JSON text) on 127.0.0.1:8765, also as the HTTP proxy for outside hosts. */
	public static void serve(String data) throws Exception {
		File f = File.createTempFile("data", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), data.getBytes(StandardCharsets.UTF_8));
		stubs.ContentServer.start(f, 8765);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8765");
	}

	/** Runs the statements on db.db (created from schema.sql first). */
	public static void db(String... sql) {
		CYouApp app = CYouApp.getInstance();
		app.getDb();
		SQLiteDatabase d = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, 0);
		for (String s : sql) d.execSQL(s);
		d.close();
	}

	/** Idles the main looper until done holds or 10 s pass; returns done's last value. */
	public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean() || System.currentTimeMillis() > end) return done.getAsBoolean();
			Thread.sleep(20);
		}
	}

	/** The first view of type t under root (depth first), or null. */
	public static <T extends View> T find(View root, Class<T> t) {
		if (t.isInstance(root)) return t.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T v = find(((ViewGroup) root).getChildAt(i), t);
				if (v != null) return v;
			}
		return null;
	}
}
