/*
 * Robolectric tests of grid and menu screens, plus helpers that ClashDetailTest imports. sql
 * writes rows into db.db, and start builds an activity from alternating key and value extras and
 * then idles the looper. shown flattens the visible texts, and tap with opens clicks an item and
 * checks the started class and its extras. Each test inserts only the rows a grid needs.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.zenlanor.strategy.cf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Clash data grids and menus: what they show from db.db and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class ClashGridTest {

	static void sql(String... statements) {
		CYouApp app = CYouApp.getInstance();
		// getDb creates db.db first. A separate read-write connection runs the statements and is
		// closed before the screen reads them.
		app.getDb();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		for (String s : statements)
			db.execSQL(s);
		db.close();
	}

	static <T extends Activity> T start(Class<T> c, Object... extras) {
		Intent i = new Intent();
		// extras alternates key and value. Integer values stay ints and anything else is cast to
		// String, so another type throws ClassCastException and an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int k = 0; k < extras.length; k += 2)
			if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
			else i.putExtra((String) extras[k], (String) extras[k + 1]);
		T a = Robolectric.buildActivity(c, i).setup().get();
		// Idling finishes work posted during setup, such as loaded rows, before any text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Every text the screen shows, in order. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// An invisible or gone view is skipped together with its whole subtree. Text views add
		// their text and a '|' before their children are visited.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Taps item pos of the list or grid id and returns the started intent. */
	static Intent tap(Activity a, int id, int pos) {
		AdapterView<?> v = a.findViewById(id);
		// A null view is passed, and pos serves as both position and id for the item listener.
		v.performItemClick(null, pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	static void opens(Intent i, Class<?> c, String... extras) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		for (int k = 0; k < extras.length; k += 2)
			assertEquals(extras[k + 1], String.valueOf(i.getExtras().get(extras[k])));
	}

	@Test
	public void armAndAttackMenuOpensBothGrids() {
		ArmAndAttackActivity a = start(ArmAndAttackActivity.class);
		assertTrue(shown(a).contains("兵种图鉴|攻击道具|"));
		opens(tap(a, R.id.groupGv, 0), ArmActivity.class);
		opens(tap(a, R.id.groupGv, 1), AttackActivity.class);
	}

	@Test
	public void troopAndSpellGridsOpenTheirDetails() {
		sql("insert into bingzhong(id,name,level) values(1,'野蛮人',1),(2,'野蛮人',2),(3,'弓箭手',1)",
				"insert into spells(id,name,level) values(1,'雷电法术',1)");
		ArmActivity arm = start(ArmActivity.class);
		// The two 野蛮人 levels fill one cell, so 弓箭手 is at position 1.
		assertTrue(shown(arm).contains("野蛮人|弓箭手|"));
		opens(tap(arm, R.id.groupGv, 1), ArmDetailsActivity.class, "name", "弓箭手");
		AttackActivity spell = start(AttackActivity.class);
		opens(tap(spell, R.id.groupGv, 0), AttackDetailActivity.class, "name", "雷电法术");
	}

	@Test
	public void buildingGridsOpenTheirDetails() {
		sql("insert into jianzhu(id,name,level,type) values(4,'加农炮',1,'防御设施'),(5,'金矿',1,'资源设施'),"
				+ "(6,'兵营',1,'支持设施'),(7,'城墙',1,'其他设施')");
		// Each set grid lists the buildings of its type, and the details receive id and name,
		// compared as strings.
		opens(tap(start(DefenseSetActivity.class), R.id.groupGv, 0), DefenseDetailsActivity.class, "id", "4", "name", "加农炮");
		opens(tap(start(ResourceSetActivity.class), R.id.groupGv, 0), ResourceSetDetailsActivity.class, "id", "5", "name", "金矿");
		opens(tap(start(SupportSetActivity.class), R.id.groupGv, 0), SupportSetDetailsActivity.class, "id", "6", "name", "兵营");
		OtherSetActivity other = start(OtherSetActivity.class);
		// After the 城墙 cell the grid shows 装饰品, which opens DecorationActivity at position 1.
		assertTrue(shown(other).contains("城墙|装饰品|"));
		opens(tap(other, R.id.groupGv, 0), OtherSetDetailsActivity.class, "id", "7", "name", "城墙");
		opens(tap(other, R.id.groupGv, 1), DecorationActivity.class);
	}

	@Test
	public void statueSizesThenColoursOpenOneStatue() {
		// No rows are inserted for these menus. Position 1 of the size grid is 中雕像, and position 1
		// of the colour grid is passed on as type 2.
		opens(tap(start(StatueActivity.class), R.id.groupGv, 1), StatueGroupActivity.class, "name", "中雕像");
		StatueGroupActivity g = start(StatueGroupActivity.class, "name", "中雕像");
		assertTrue(shown(g).contains("绿水晶雕像|红水晶雕像|蓝水晶雕像|紫水晶雕像|"));
		opens(tap(g, R.id.groupGv, 1), StatueDetailActivity.class, "name", "中雕像", "type", "2");
	}

	@Test
	public void calculateMenuOpensEachScreen() {
		CalculateActivity c = start(CalculateActivity.class);
		assertTrue(shown(c).contains("防御设施升级|资源设施升级|支持设施升级|其他设施升级|装饰品费用|"));
		Class<?>[] screens = { DefenseSetActivity.class, ResourceSetActivity.class, SupportSetActivity.class,
				OtherSetActivity.class, DecorationActivity.class };
		// Position i of calculateLv must open the i-th screen in the order listed above.
		for (int i = 0; i < screens.length; i++)
			opens(tap(c, R.id.calculateLv, i), screens[i]);
	}
}
