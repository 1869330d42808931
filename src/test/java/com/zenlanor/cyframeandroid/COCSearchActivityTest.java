/*
 * Robolectric tests of COCSearchActivity. An empty keyword shows a toast. A search lists matching
 * firearms rows from db.db under one heading and matching news from ContentServer under another.
 * Taps open gun details, an article or a link URL, and a new keyword rebuilds the list. A second
 * test calls onNetSuccess directly with a reply that lacks total and isLast.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zenlanor.TestSupport;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class COCSearchActivityTest {

	@After
	public void stopServer() {
		ContentServer.stop();
	}

	@Test
	public void listsLocalRowsAndNewsAndRoutesTaps() throws Exception {
		TestSupport.serve("{\"news\":[{\"newsId\":7,\"newsTitle\":\"AK47评测\",\"isLink\":0},"
				+ "{\"newsId\":8,\"newsTitle\":\"AK47视频\",\"isLink\":1,\"url\":\"http://127.0.0.1:8765/v\"},"
				+ "{\"newsId\":9,\"newsTitle\":\"狙击\",\"isLink\":0}]}");
		CYouApp app = CYouApp.getInstance();
		// getDb creates db.db before this separate connection inserts the two guns and closes
		// again.
		app.getDb();
		SQLiteDatabase s = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		s.execSQL("insert into firearms(id,name,weili) values(1,'AK47','90'),(2,'M4A1','80')");
		s.close();
		Activity a = Robolectric.buildActivity(COCSearchActivity.class).setup().get();

		a.findViewById(R.id.searchBt).performClick();
		// With the field still empty, searching only shows the keyword-null toast.
		assertEquals(a.getString(R.string.search_keyword_null), ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.searchInputEt)).setText("AK");
		a.findViewById(R.id.searchBt).performClick();
		ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.searchResultRl)).getChildAt(0);
		// Five rows are expected: the database heading, AK47, the news heading and the two news
		// titles containing AK. 狙击 and M4A1 do not match.
		TestSupport.waitFor(() -> titles(list).size() == 5);
		assertEquals("[┃数据库, AK47, ┃新闻资讯, AK47评测, AK47视频]", titles(list).toString());

		// Position 0 is a heading, so position 1 is the AK47 row. The details intent carries its
		// row map, whose weili is 90.
		list.performItemClick(null, 1, 1);
		Intent gun = shadowOf(a).getNextStartedActivity();
		assertEquals(GunQueryDetailsActivity.class.getName(), gun.getComponent().getClassName());
		assertEquals("90", ((Map<?, ?>) ((List<?>) gun.getSerializableExtra("list")).get(0)).get("weili"));
		// Position 3 is an article without a link and is opened by its newsid. Position 4 has
		// isLink 1 and passes its url instead.
		list.performItemClick(null, 3, 3);
		assertEquals(7, shadowOf(a).getNextStartedActivity().getIntExtra("newsid", 0));
		list.performItemClick(null, 4, 4);
		assertEquals("http://127.0.0.1:8765/v", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

		// a new keyword drops the old results until it is searched
		((EditText) a.findViewById(R.id.searchInputEt)).setText("M4");
		// Database rows follow the text as it is typed, so M4A1 is listed before any search while
		// the news part is empty.
		assertEquals("[┃数据库, M4A1]", titles(list).toString());
		// a second search lists only its own results
		((EditText) a.findViewById(R.id.searchInputEt)).setText("狙击");
		a.findViewById(R.id.searchBt).performClick();
		TestSupport.waitFor(() -> titles(list).toString().equals("[┃新闻资讯, 狙击]"));
	}

	@Test
	public void newsReplyWithoutTotalOrIsLastIsListed() {
		COCSearchActivity a = Robolectric.buildActivity(COCSearchActivity.class).setup().get();
		((EditText) a.findViewById(R.id.searchInputEt)).setText("AK");
		// Called directly, so no server or looper is involved. A status 0 reply whose data has
		// only newsList must still produce rows.
		a.onNetSuccess("{\"status\":0,\"data\":{\"newsList\":[{\"newsId\":7,\"newsTitle\":\"AK47评测\"}]}}");
		assertEquals("[┃新闻资讯, AK47评测]", titles(a.resultList).toString());
	}

	static List<Object> titles(ListView list) {
		List<Object> l = new ArrayList<Object>();
		// Footer rows are left out, and a list without an adapter gives an empty result instead of
		// an exception.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
			l.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("newsTitle"));
		return l;
	}
}
