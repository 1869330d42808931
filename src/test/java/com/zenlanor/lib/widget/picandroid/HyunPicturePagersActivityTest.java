package com.zenlanor.lib.widget.picandroid;

import static com.zenlanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.zenlanor.TestSupport;
import com.zenlanor.strategy.cf.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HyunPicturePagersActivityTest {

	@After
	public void stop() {
		ContentServer.stop();
	}

	@Test
	public void swipesTheGroupCountsAndSavesTheCurrentPicture() throws Exception {
		TestSupport.startServer();
		ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:8765/img/a.png", "http://127.0.0.1:8765/img/b.png"));
		Intent i = new Intent().putExtra("imggroup", urls).putExtra("title", "漫画").putExtra("intro", "四格");
		HyunPicturePagersActivity a = Robolectric.buildActivity(HyunPicturePagersActivity.class, i).setup().get();
		TextView count = a.findViewById(R.id.tv_hyun_pircture_viewpager_count);
		assertEquals("漫画", ((TextView) a.findViewById(R.id.tv_hyun_pircture_viewpager_title)).getText().toString());
		assertEquals("四格", ((TextView) a.findViewById(R.id.tv_hyun_pircture_viewpager_details)).getText().toString());
		assertEquals("1/2", count.getText().toString());
		((ViewPager) a.findViewById(R.id.vp_hyun_pritcure)).setCurrentItem(1);
		assertEquals("2/2", count.getText().toString());
		a.findViewById(R.id.imgbtn_download).performClick();
		File saved = new File(a.getExternalFilesDir(null), "cyou/images/b.png");
		assertTrue(waitFor(() -> saved.length() > 0));
	}
}
