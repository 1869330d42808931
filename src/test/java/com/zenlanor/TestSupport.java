package com.zenlanor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.ContentServer;

/** Shared test helpers: the stand-in server on a test's data, waiting for HTTP callbacks. */
public class TestSupport {

	/** Serves json as the data file on server_root's port, waiting while another run holds the port. */
	public static void serve(String json) throws Exception {
		File f = File.createTempFile("data", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
		for (long end = System.currentTimeMillis() + 60000;; Thread.sleep(100)) {
			try {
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
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("in time", done.getAsBoolean());
	}
}
