/*
 * Robolectric checks of the picture screens: ShowBigImageActivity loads the image at its imagePath
 * extra and closes on a tap, and CFHyunPictureActivity lists picture groups whose tap opens
 * HyunPicturePagersActivity with a page counter and a download button. Each test hands
 * TestSupport.serve a JSON body, builds an activity with setup(), and polls with waitFor until the
 * asynchronous load reaches the views before clicking. The group test links two screens: the
 * Intent the list tap started is given unchanged to the pager activity, so the pager sees exactly
 * the extras the list wrote.
 */
package com.zenlanor.cyframeandroid;

import static com.zenlanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.zenlanor.TestSupport;
import com.zenlanor.lib.widget.picandroid.HyunPicturePagersActivity;
import com.zenlanor.strategy.cf.R;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

	/**
	 * Runs after each test, even a failed one, so the server a test started is stopped before the
	 * next test builds its activities.
	 */
	@After
	public void stop() {
		ContentServer.stop();
	}

	@Test
	public void bigImageFadesInAndATapCloses() throws Exception {
		TestSupport.serve("{}");
		Intent i = new Intent().putExtra("imagePath", "http://127.0.0.1:8765/img/big.png");
		ShowBigImageActivity a = Robolectric.buildActivity(ShowBigImageActivity.class, i).setup().get();
		ImageView iv = a.findViewById(R.id.bigIv);
		// A TransitionDrawable in the ImageView is what the test takes as the sign that the loaded
		// image has been shown with its fade.
		waitFor(() -> iv.getDrawable() instanceof TransitionDrawable);
		assertNull(a.mDialog);
		iv.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pictureTabListsGroupsAndTheGroupPagerCountsAndSaves() throws Exception {
		// One group with imgCount 2 and two image URLs; the second ends in b.png, which is the
		// file expected on disk after the download.
		TestSupport.serve("{news:[{newsId:7,newsKind:'232344',title:'漫画',intro:'四格',imgCount:2,"
				+ "imgUrls:['http://127.0.0.1:8765/img/a.png','http://127.0.0.1:8765/img/b.png']}]}");
		CFHyunPictureActivity tabs = Robolectric.buildActivity(CFHyunPictureActivity.class).setup().get();
		ListView lv = tabs.findViewById(R.id.lv_hyun_picture);
		// Footer rows are subtracted, so the wait ends when exactly the one served group is
		// listed.
		waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 1);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent group = shadowOf(tabs).getNextStartedActivity();
		HyunPicturePagersActivity a = Robolectric.buildActivity(HyunPicturePagersActivity.class, group).setup().get();
		TextView count = a.findViewById(R.id.tv_hyun_pircture_viewpager_count);
		assertEquals("漫画", ((TextView) a.findViewById(R.id.tv_hyun_pircture_viewpager_title)).getText().toString());
		// The counter reads current page plus one over imgCount: 1/2 on opening, 2/2 once page
		// index 1 is set.
		assertEquals("1/2", count.getText().toString());
		((ViewPager) a.findViewById(R.id.vp_hyun_pritcure)).setCurrentItem(1);
		assertEquals("2/2", count.getText().toString());
		// The download acts on the page shown, so b.png, not a.png, is expected under cyou/images
		// in the external files directory; waitFor polls until the file has bytes.
		a.findViewById(R.id.imgbtn_download).performClick();
		File saved = new File(a.getExternalFilesDir(null), "cyou/images/b.png");
		waitFor(() -> saved.length() > 0);
	}
}
