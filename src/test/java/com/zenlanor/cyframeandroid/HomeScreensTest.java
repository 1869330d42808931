package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	@Test
	public void aboutShowsVersion() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本号:V1.0", ((TextView) a.findViewById(R.id.versionTv)).getText().toString());
	}
}
