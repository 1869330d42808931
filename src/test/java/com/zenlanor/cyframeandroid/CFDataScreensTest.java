/*
 * Robolectric tests of data screens. The search menu buttons open the two record screens, and each
 * record screen loads its page. Once loaded, it injects a stylesheet through a javascript: URL,
 * and on an error it falls back to a bundled error page. The firearms tabs list rows from db.db
 * and open the tapped gun's details.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.zenlanor.TestSupport;
import com.zenlanor.cyframeandroid.widget.CYOUJavaScriptObject;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CFDataScreensTest {

	@Test
	public void dataSearchButtonsOpenTheRecordScreens() {
		Activity a = Robolectric.buildActivity(CFDataSearchActivity.class,
				new Intent().putExtra("strategy_menu_id", "9")).setup().get();
		a.findViewById(R.id.ibtn_corps_record).performClick();
		assertEquals(CFZhanDuiZhanJiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.ibtn_individual_record).performClick();
		assertEquals(CFGeRenZhanJiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recordPagesInjectTheServerStyleAndShowErrorPage() {
		// The trailing spaces in the first URL are part of the expected loaded URL, so the
		// comparison is exact.
		checkRecordPage(CFGeRenZhanJiActivity.class, "http://cf.qq.com/web201105/gameinfo.shtml  ", "cf/gameinfo/style/new.css");
		checkRecordPage(CFZhanDuiZhanJiActivity.class, "http://cf.qq.com/clan/top.shtml", "cf/top/new.css");
	}

	private void checkRecordPage(Class<? extends Activity> screen, String page, String css) {
		Activity a = Robolectric.buildActivity(screen).setup().get();
		WebView w = a.findViewById(R.id.webview_activity_webview);
		ShadowWebView s = shadowOf(w);
		assertEquals(page, s.getLastLoadedUrl());
		// onPageFinished is called by hand because the shadow WebView loads nothing. Afterwards
		// the WebView must be visible, and the latest load must be a script naming the stylesheet
		// on the local server.
		s.getWebViewClient().onPageFinished(w, page);
		assertEquals(View.VISIBLE, w.getVisibility());
		assertTrue(s.getLastLoadedUrl().startsWith("javascript:"));
		assertTrue(s.getLastLoadedUrl().contains("'http://127.0.0.1:8765/" + css + "'"));
		// Returning false lets the WebView follow links inside itself instead of handing them
		// elsewhere.
		assertFalse(s.getWebViewClient().shouldOverrideUrlLoading(w, "http://cf.qq.com/clan/next.shtml"));
		// A received error must replace the page with the bundled error.html asset.
		s.getWebViewClient().onReceivedError(w, -2, "offline", page);
		assertEquals("file:///android_asset/error.html", s.getLastLoadedUrl());
		// Scripts in the page reach the app through the object registered under lolbox.
		assertTrue(s.getJavascriptInterface("lolbox") instanceof CYOUJavaScriptObject);
	}

	@Test
	public void gunTabsListTheirTypeAndOpenTheTappedGun() throws Exception {
		// The three 机枪 guns are inserted out of id order. The tab lists them by id, two per row:
		// RPK and M249, then MG3.
		TestSupport.db("insert into firearms(id,name,type) values(3,'M249','机枪'),(1,'RPK','机枪'),(2,'AK47','步枪'),(4,'MG3','机枪')");
		Activity a = Robolectric.buildActivity(GunQueryActivity.class).setup().get();
		ViewPager pager = a.findViewById(R.id.mViewPager);
		ListView list = pager.getChildAt(0).findViewById(R.id.cardsLv);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3); // two rows of guns and the footer
		// getDatasize counts guns, not rows, so it is 3 while the adapter holds two rows plus the
		// footer.
		assertEquals(3, ((CYouPullToRefreshListView) list).getDatasize());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("RPK", ((TextView) row.findViewById(R.id.lefttitleTv)).getText().toString());
		assertEquals("M249", ((TextView) row.findViewById(R.id.righttitleTv)).getText().toString());
		// No toast has appeared yet, because the no-data message is only for a tab whose type has
		// no guns.
		assertNull(ShadowToast.getLatestToast());

		// None of the inserted guns belongs to the third tab, so switching to it must show the
		// no-data toast once the looper runs.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());

		// rightLl is the right half of row 0, so the tap opens M249. The details screen receives
		// the gun as the first Map in the list extra.
		row.findViewById(R.id.rightLl).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(GunQueryDetailsActivity.class.getName(), next.getComponent().getClassName());
		Map<?, ?> gun = (Map<?, ?>) ((List<?>) next.getSerializableExtra("list")).get(0);
		assertEquals("M249", gun.get("name"));
	}
}
