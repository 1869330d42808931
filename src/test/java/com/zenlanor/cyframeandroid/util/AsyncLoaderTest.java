/*
 * Checks that one AsyncLoader instance runs a second time after the onPostExecute of its first run
 * threw an exception.
 */
package com.zenlanor.cyframeandroid.util;

import static org.junit.Assert.assertEquals;

import com.zenlanor.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncLoaderTest {

	@Test
	public void runsAgainAfterItsCallbackThrew() throws Exception {
		List<String> results = new ArrayList<String>();
		AsyncLoader<String, Integer, String> loader = new AsyncLoader<String, Integer, String>(false,
				RuntimeEnvironment.getApplication()) {
			@Override
			protected String doInBackground(String... params) {
				return params[0];
			}

			@Override
			protected void onPostExecute(String result) {
				// The result is recorded before the throw, so waitFor can see that the failing
				// callback ran.
				results.add(result);
				if (result.equals("bad"))
					throw new IllegalStateException(result);
			}
		};
		loader.execute("bad");
		TestSupport.waitFor(() -> results.size() == 1);
		// Executed again on the same instance; good arriving at index 1 shows the first run's
		// exception did not block later runs.
		loader.execute("good");
		TestSupport.waitFor(() -> results.size() == 2);
		assertEquals("good", results.get(1));
	}
}
