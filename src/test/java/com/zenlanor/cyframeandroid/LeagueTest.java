/*
 * Tests the binding, hero, equipment and record-page screens against one server started for the
 * whole class. The players data has two entries on the same server name: the first lists the hero
 * Ahri, and the second has a name with a space and '&' in it. bind types a name and taps submit.
 * db writes rows into the app database. list finds a pager fragment's ListView by the tag its
 * pager adapter gives it. The record-page test drives the WebView client and the JavaScript bridge
 * directly.
 */
package com.zenlanor.cyframeandroid;

import static com.zenlanor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.zenlanor.cyframeandroid.bean.BindResult;
import com.zenlanor.cyframeandroid.service.BindService;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.widget.CYOUJavaScriptObject;
import com.zenlanor.strategy.cf.R;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LeagueTest {
	@BeforeClass
	public static void server() throws Exception {
		// The second player's name checks the encoding of the query. Only the first player lists a
		// hero, which makes the hero ranking one row long.
		serve("{\"players\":[{\"name\":\"Faker\",\"serverName\":\"电信一区\",\"level\":30,\"icon\":7,\"totalScore\":5120,\"heroes\":[\"Ahri\"]},"
				+ "{\"name\":\"Sky & Co\",\"serverName\":\"电信一区\",\"level\":30,\"icon\":7,\"totalScore\":5120}]}");
	}

	@AfterClass
	public static void stop() {
		stubs.ContentServer.stop();
	}

	/**
	 * Returns right after the tap; tests that expect a lookup must wait for its result.
	 */
	private BindActivity bind(String name) {
		BindActivity a = Robolectric.buildActivity(BindActivity.class).setup().get();
		((EditText) a.findViewById(R.id.searchInputEt)).setText(name);
		a.findViewById(R.id.bind_submit).performClick();
		return a;
	}

	@Test
	public void bindRefusesEmptyName() {
		// A name of only a space counts as empty, so binding is refused with a toast and the
		// screen stays open.
		BindActivity a = bind(" ");
		assertEquals(a.getString(R.string.bind_notice_not_null), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void bindLooksUpSavesAndHandsBack() throws Exception {
		BindActivity a = bind("Sky & Co"); // a space and '&' go encoded
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		BindResult r = (BindResult) shadowOf(a).getResultIntent().getSerializableExtra("result");
		assertEquals("电信一区", r.getServerName());
		String h = a.getSharedPreferences("history", Context.MODE_PRIVATE).getString("history", "");
		assertTrue(h, h.contains("\"userName\":\"Sky \\u0026 Co\",\"serverName\":\"电信一区\",\"level\":\"30\","
				+ "\"icon\":\"http://img.lolbox.duowan.com/profileIcon/profileIcon7.jpg\",\"score\":\"5120\""));
	}

	@Test
	public void bindFailureShowsDialog() throws Exception {
		// No served player has this name, so the lookup fails and a dialog is shown instead of
		// finishing.
		BindActivity a = bind("Nobody");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "绑定失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void heroDetailShowsHeroFavouriteAndTabs() throws Exception {
		// filtergame holds two '#'-separated types, which should show as two localized names
		// joined by a comma. equips "2#1" puts item 2 first in the recommended list.
		db("insert into hero(id,name,displayName,title,iconpath,icon,filtergame,gold,pay,attackvalue,defensevalue,magicvalue,"
				+ "difficultyvalue,equips) values('7','Ahri','阿狸','九尾妖狐','http://img.example/','ahri.png','mage#assassin',"
				+ "'4800','4000','3','4','8','5','2#1')",
				"insert into item(id,name) values('1','多兰之戒'),('2','灭世者的死亡之帽')");
		HeroDetailActivity a = Robolectric.buildActivity(HeroDetailActivity.class, new Intent().putExtra("hero_id", "7")).setup().get();
		assertEquals("九尾妖狐", text(a, R.id.hero_title));
		assertEquals("法师,刺客", text(a, R.id.hero_othername));
		assertEquals("金币：4800", text(a, R.id.hero_gold));
		assertEquals("上手难度：5", text(a, R.id.hero_difficulty));
		// Each tap flips the favourite state, and the button text follows it.
		a.findViewById(R.id.favorites_btn).performClick();
		assertEquals("取消收藏", text(a, R.id.favorites_btn));
		a.findViewById(R.id.favorites_btn).performClick();
		assertEquals("收藏", text(a, R.id.favorites_btn));
		ViewGroup tabs = a.findViewById(R.id.sliding_tabs_syou);
		assertEquals(4, tabs.getChildCount());
		assertEquals("推荐出装", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("灭世者的死亡之帽", list(a, 1).getAdapter().getItem(0));
		// The ranking tab loads from the server, so the test waits for its fragment to exist and
		// hold one row.
		tabs.getChildAt(3).performClick();
		waitFor(() -> list(a, 3) != null && list(a, 3).getCount() == 1);
		assertEquals("1. Faker（电信一区） 战斗力 5120", list(a, 3).getAdapter().getItem(0));
	}

	private static ListView list(HeroDetailActivity a, int page) {
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form. It
		// returns null until the fragment and its view exist, which lets waitFor poll it safely.
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_syou + ":" + page);
		return f == null || f.getView() == null ? null : find(f.getView(), ListView.class);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void equipGridFiltersAndOpensDetail() throws Exception {
		// Only the rows with a defense value (items 2 and 3) should pass the armour filter.
		db("insert into item(id,name,iconpath,itemicon,attack,defense) values('1','长剑','http://img.example/','1.png','damage',null),"
				+ "('2','布甲','http://img.example/','2.png',null,'armor'),('3','锁子甲','http://img.example/','3.png',null,'armor#health')");
		EquipActivity a = Robolectric.buildActivity(EquipActivity.class).setup().get();
		GridView grid = a.findViewById(R.id.groupGv);
		assertEquals(3, grid.getAdapter().getCount());
		((ViewGroup) ((ViewGroup) a.cy_base.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
		assertTrue(a.popupWindow.isShowing());
		((ViewGroup) a.multTypesMenu.getChildAt(1)).getChildAt(3).performClick(); // 护甲值
		// Back closes the popup, and the chosen filter is applied to the grid.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The filter is held statically and is reset here so it does not reach other tests. The
		// grid has already been filtered, which the next assertion relies on.
		COCService.setFilterItems(null);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 of the filtered grid is item 3, so its id is sent to the detail screen.
		Map<?, ?> item = (Map<?, ?>) grid.getAdapter().getItem(1);
		assertEquals("锁子甲", item.get("image_text"));
		grid.performItemClick(null, 1, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(EquipDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("id"));
	}

	@Test
	public void equipSearchShowsItemsWhoseNameHoldsTheText() throws Exception {
		db("insert into item(id,name,iconpath,itemicon) values('1','长剑','http://img.example/','1.png'),"
				+ "('2','锁子甲','http://img.example/','2.png')");
		EquipActivity a = Robolectric.buildActivity(EquipActivity.class).setup().get();
		// The search is expected to keep only the items whose name contains the typed text; one of
		// the two rows does.
		a.searchView.editText.setText("甲");
		a.searchView.findViewById(R.id.searchBt).performClick();
		GridView grid = a.findViewById(R.id.groupGv);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("锁子甲", ((Map<?, ?>) grid.getAdapter().getItem(0)).get("image_text"));
	}

	@Test
	public void recordPageBridgeStylesheetAndFollow() {
		String page = "http://lolbox.duowan.com/phone/record.php?pn=Faker";
		Intent i = new Intent().putExtra("page", page);
		LOLZhanJiWebViewActivity a = Robolectric.buildActivity(LOLZhanJiWebViewActivity.class, i).setup().get();
		WebView w = find(a.cy_base, WebView.class);
		ShadowWebView sw = shadowOf(w);
		assertEquals(page, sw.getLastLoadedUrl());
		// On page finish the client loads a script that links the stylesheet from the content
		// server, so the last loaded URL contains it.
		sw.getWebViewClient().onPageFinished(w, page);
		assertTrue(sw.getLastLoadedUrl().contains("'http://127.0.0.1:8765/cf/gameinfo/style/new.css'"));
		// Links on the record page's own host load in place (false), and links to any other host
		// are taken over (true).
		assertFalse(sw.getWebViewClient().shouldOverrideUrlLoading(w, "http://lolbox.duowan.com/phone/other.php"));
		assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(w, "http://elsewhere.example/page.html"));
		// The bridge is registered under the name "lolbox", which lets its calls be made here
		// directly.
		CYOUJavaScriptObject js = (CYOUJavaScriptObject) sw.getJavascriptInterface("lolbox");
		js.openBindActivity();
		assertEquals(BindActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		js.openWebViewActivity("http://lolbox.duowan.com/phone/other.php");
		assertEquals("http://lolbox.duowan.com/phone/other.php", shadowOf(a).getNextStartedActivity().getStringExtra("page"));

		// With a bind extra the screen's title button toggles that player's binding, and
		// BindService reads the stored state.
		i.putExtra("bind", new BindResult("Faker", "电信一区"));
		a = Robolectric.buildActivity(LOLZhanJiWebViewActivity.class, i).setup().get();
		BindService s = new BindService(a);
		ViewGroup bar = (ViewGroup) ((ViewGroup) a.cy_base.getChildAt(0)).getChildAt(0);
		bar.getChildAt(1).performClick();
		assertTrue(s.isBind("Faker", "电信一区"));
		bar.getChildAt(1).performClick();
		assertFalse(s.isBind("Faker", "电信一区"));
	}
}
