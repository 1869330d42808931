/*
 * Robolectric tests of article screens fed by ContentServer. A strategy article's HTML goes into
 * its WebView and its image links open PictureActivity. A category grid opens NewsListActivity
 * limited to one kind, and the novel and summary lists page from 15 to 16 items through their
 * footer. Each test serves its own JSON, and the @After hook stops the server so the next test can
 * bind the port.
 */
package com.zenlanor.cyframeandroid;

import static com.zenlanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import com.zenlanor.TestSupport;
import com.zenlanor.lib.widget.picandroid.PictureActivity;
import com.zenlanor.strategy.cf.R;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

	@After
	public void stop() {
		ContentServer.stop();
	}

	@Test
	public void strategyArticleFillsTheTemplateAndItsImagesOpenTheGallery() throws Exception {
		// The escaped quotes survive both Java and JSON, so the content holds an img tag whose src
		// points at the local server.
		TestSupport.serve("{news:[{newsId:101,newsTitle:'T',content:'<p>正文</p><img src=\\\"http://127.0.0.1:8765/img/m.png\\\"/>'}]}");
		Intent i = new Intent().putExtra("newsid", 101);
		StrategyDetailActivity a = Robolectric.buildActivity(StrategyDetailActivity.class, i).setup().get();
		WebView wv = a.findViewById(R.id.contentWv);
		ShadowWebView web = shadowOf(wv);
		// The page is loaded only after the server replies, so the test waits for the first
		// loadDataWithBaseURL.
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("正文"));
		String img = "http://127.0.0.1:8765/img/m.png";
		// Calling the client's shouldOverrideUrlLoading with the image URL acts as a tap on the
		// image. The started intent must carry that URL as the first entry of its data list.
		web.getWebViewClient().shouldOverrideUrlLoading(wv, img);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(img, next.getStringArrayListExtra("data").get(0));
	}

	@Test
	public void strategyCategoryOpensTheNewsListOfThatKind() throws Exception {
		TestSupport.serve("{news:[{newsId:105,newsKind:'252869'},{newsId:1,newsKind:'232331'}]}");
		StrategyFormationActivity a = Robolectric.buildActivity(StrategyFormationActivity.class).setup().get();
		GridView grid = a.findViewById(R.id.groupGv);
		// The first category is tapped with the adapter's own view for position 0.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("阵型攻略", next.getStringExtra("titleName"));
		NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class, next).setup().get();
		// Of the two served articles only newsId 105 has the kind expected for this category, so a
		// count of 1 shows the list was filtered.
		waitFor(() -> list.adapter.getCount() == 1);
		// The row is a Map whose numbers come back as Double, hence 105.0.
		assertEquals(105.0, ((Map<?, ?>) list.adapter.getItem(0)).get("newsId"));
	}

	/** 16 articles of each kind: page 1 shows 15, the footer loads the 16th and the screen stays. */
	@Test
	public void novelAndSummaryListsPageFromOneWithoutClosing() throws Exception {
		StringBuilder rows = new StringBuilder();
		// Rows 0 to 15 get one kind and rows 16 to 31 the other, sixteen each, titled t0 to t31.
		for (int n = 0; n < 32; n++)
			rows.append(n > 0 ? "," : "").append("{\"newsId\":").append(n).append(",\"newsKind\":\"")
					.append(n < 16 ? "232333" : "232337").append("\",\"newsTitle\":\"t").append(n).append("\"}");
		TestSupport.serve("{\"news\":[" + rows + "]}");
		pages(CFNovelActivity.class, R.id.lv_cf_novel);
		pages(CFSummaryActivity.class, R.id.lv_cf_summary);
	}

	private void pages(Class<? extends BaseActivity> c, int listId) throws Exception {
		BaseActivity a = Robolectric.buildActivity(c).setup().get();
		ListView lv = a.findViewById(listId);
		// getCount includes footer views, so they are subtracted to count articles only.
		waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 15);
		// The last adapter position is the footer, and clicking it asks for the next page.
		lv.getAdapter().getView(lv.getCount() - 1, null, lv).performClick();
		waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 16);
		// The screen must stay open after loading more, not finish.
		assertFalse(a.isFinishing());
	}
}
