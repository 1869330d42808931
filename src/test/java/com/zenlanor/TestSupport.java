package com.zenlanor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;
import stubs.ContentServer;

/** Shared test helpers: the stand-in content server and waiting for HTTP callbacks. */
public class TestSupport {

	/** Starts the stand-in server on server_root's port with stubs/server/data.json. */
	public static void startServer() throws Exception {
		startServer(new File("stubs/server/data.json"));
	}

	/** Starts the stand-in server with the given data file (waits while another checkout's test holds the port). */
	public static void startServer(File data) throws Exception {
		for (int tries = 0;; tries++) {
			try {
				ContentServer.start(data, 8765);
				return;
			} catch (java.net.BindException e) {
				if (tries > 600)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Idles the main looper until cond holds (at most 10 s); returns cond's last value. */
	public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (cond.getAsBoolean() || System.currentTimeMillis() > deadline)
				return cond.getAsBoolean();
			Thread.sleep(20);
		}
	}
}
