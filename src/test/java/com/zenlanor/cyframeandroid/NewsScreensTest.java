/*
 * Tests the news list, article, comment, picture and web screens against the sample data on a
 * local content server. The server starts on port 8765 before each test and stops after it.
 * waitFor pumps the main looper until a condition holds or ten seconds pass. shows searches a view
 * tree for a TextView with exactly the given text. next reads the last intent a screen started,
 * and several tests follow a chain of screens this way.
 */
package com.zenlanor.cyframeandroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.lib.widget.picandroid.MyViewPager;
import com.zenlanor.lib.widget.picandroid.PictureActivity;
import com.zenlanor.strategy.cf.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ContentServer;

/** News list, detail, comments, pictures and web pages against the stand-in server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	@Before
	public void start() throws Exception {
		ContentServer.start(new File("stubs/server/data.json"), 8765);
	}

	@After
	public void stop() {
		ContentServer.stop();
	}

	/**
	 * Alternates idling the main looper with short sleeps so background requests can finish and
	 * post back. It checks once more at the end, so a timeout fails with "in time".
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("in time", done.getAsBoolean());
	}

	static <T extends Activity> T open(Class<T> c, Intent extras) {
		return Robolectric.buildActivity(c, new Intent().putExtras(extras)).setup().get();
	}

	/**
	 * Depth-first: it returns true on the first TextView whose text equals text, and false for a
	 * tree with no match.
	 */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return true;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shows(((ViewGroup) v).getChildAt(i), text))
				return true;
		return false;
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void newsListShowsKindAndOpensDetailOrLink() throws Exception {
		NewsListActivity a = open(NewsListActivity.class, new Intent().putExtra("newsKinds", "232331"));
		waitFor(() -> a.adapter.getCount() == 2);
		ListView lv = a.findViewById(R.id.cardsLv);
		assertTrue(shows(a.adapter.getView(0, null, lv), "新版本更新公告"));
		// Row 0 is an article, so the tap opens the detail screen with its id.
		lv.performItemClick(null, 0, 0);
		Intent detail = next(a);
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(101, detail.getIntExtra("newsid", 0));
		// Row 1 carries a link, so the tap opens the web screen with that URL instead of the
		// detail screen.
		lv.performItemClick(null, 1, 1);
		Intent link = next(a);
		assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8765/pages/event.html", link.getStringExtra("url"));
	}

	@Test
	public void newsDetailShowsArticleAndOpensPicturesAndComments() throws Exception {
		NewsDetailActivity a = open(NewsDetailActivity.class, new Intent().putExtra("newsid", 101));
		WebView wv = a.findViewById(R.id.contentWv);
		// The article is shown through loadDataWithBaseURL, so its HTML is read from the shadow
		// once it has loaded.
		waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(wv).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h1>新版本更新公告</h1>") && html.contains("新地图与新武器今日上线"));
		assertEquals("2评论", ((TextView) a.findViewById(R.id.comments_countTv)).getText().toString());

		String img = "http://127.0.0.1:8765/img/map101.png";
		// A tapped image link is caught by the client and opens the picture viewer with a list of
		// that one URL.
		shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, img);
		Intent pictures = next(a);
		assertEquals(PictureActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals(Arrays.asList(img), pictures.getStringArrayListExtra("data"));

		a.findViewById(R.id.comments_countTv).performClick();
		Intent list = next(a);
		assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
		// The comment list gets changyanId as an int, while the write screen below gets it as a
		// String.
		assertEquals(5101, list.getIntExtra("changyanId", 0));
		a.findViewById(R.id.commentsButtonLl).performClick();
		assertEquals("5101", next(a).getStringExtra("changyanId"));
	}

	@Test
	public void newsDetailThatFailedToLoadShowsTheErrorViewAndTakesNoComment() throws Exception {
		// With the server stopped, the article request fails.
		ContentServer.stop();
		NewsDetailActivity a = open(NewsDetailActivity.class, new Intent().putExtra("newsid", 101));
		waitFor(() -> a.errorView.getVisibility() == View.VISIBLE);
		a.findViewById(R.id.commentsButtonLl).performClick();
		// Without a loaded article the comment button is expected to start nothing.
		assertNull(next(a));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void commentListShowsCommentsAndAPostedReply() throws Exception {
		CommentListActivity a = open(CommentListActivity.class, new Intent().putExtra("changyanId", 5101));
		ListView lv = a.findViewById(R.id.commentsLv);
		// The adapter count includes one extra view besides the rows, so count minus one is the
		// number of comments.
		waitFor(() -> lv.getAdapter().getCount() - 1 == 2);
		assertTrue(shows(lv.getAdapter().getView(1, null, lv), "新地图很好玩"));

		a.findViewById(R.id.commentsButtonLl).performClick();
		Intent write = next(a);
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
		((CYouEditTextWithCount) c.findViewById(R.id.contentEt)).setInputContent("一楼");
		// Calls the title's right-click handler directly to submit the comment.
		c.myTitleListener.setRightClick(null);
		waitFor(c::isFinishing);
		// Passes the write screen's result back to the list, which is expected to add the new
		// comment at the top.
		shadowOf(a).receiveResult(write, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		waitFor(() -> lv.getAdapter().getCount() - 1 == 3);
		Map<String, Object> first = (Map<String, Object>) ((HeaderViewListAdapter) lv.getAdapter()).getItem(0);
		assertEquals("一楼", first.get("content"));
	}

	@Test
	public void commentRefusesEmptyTextAndPosts() throws Exception {
		CommentActivity a = open(CommentActivity.class, new Intent().putExtra("changyanId", "5105"));
		// The first submit has empty text. The test waits real and looper time, then checks that
		// nothing was posted and the screen is still open.
		a.myTitleListener.setRightClick(null);
		Thread.sleep(300);
		shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
		assertFalse(a.isFinishing());
		assertTrue(ContentServer.received("comments").isEmpty());

		((CYouEditTextWithCount) a.findViewById(R.id.contentEt)).setInputContent("学到了很多");
		a.myTitleListener.setRightClick(null);
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("学到了很多", ContentServer.received("comments").get(0).get("content"));
		ArrayList<com.zenlanor.lol.bean.CommentInfo> list = shadowOf(a).getResultIntent().getParcelableArrayListExtra("list_data");
		// The returned list_data is expected to hold two entries after the post.
		assertEquals(2, list.size());
	}

	@Test
	public void pictureShowsPositionOfTotal() {
		ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:8765/img/a.png",
				"http://127.0.0.1:8765/img/b.png", "http://127.0.0.1:8765/img/c.png"));
		PictureActivity a = open(PictureActivity.class, new Intent().putExtra("data", urls).putExtra("index", 1));
		View root = a.getWindow().getDecorView();
		// The index is 0-based and the label 1-based, so index 1 of 3 shows "2/3".
		assertTrue(shows(root, "2/3"));
		((MyViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertTrue(shows(root, "3/3"));
	}

	@Test
	public void webViewLoadsItsUrl() {
		WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1:8765/pages/event.html"));
		assertEquals("http://127.0.0.1:8765/pages/event.html", shadowOf(a.webView).getLastLoadedUrl());
	}
}
