/*
 * Robolectric checks of COCService, CFService and SearchFunction reading the app's FinalDb. setUp
 * inserts rows into db.db through its own SQLiteDatabase handle and closes it, so every check
 * relies on getDb reading that same file. Item rows point at each other through #-joined id lists
 * in recipe and buildsinto, which the services turn into a recipe tree and a getCanHeCheng list.
 */
package com.zenlanor.cyframeandroid.service;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.bean.EquipBean;
import com.zenlanor.cyframeandroid.bean.FormulaEntity;
import com.zenlanor.cyframeandroid.parser.SearchFunction;
import java.util.List;
import java.util.Map;
import net.tsz.afinal.FinalDb;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class COCServiceTest {
	private FinalDb db;

	@Before
	public void setUp() {
		CYouApp app = CYouApp.getInstance();
		db = app.getDb();
		SQLiteDatabase s = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Item 1 needs 2 and 3, item 3 needs 12 and 5, which have no rows, and item 2's buildsinto
		// names 1 and 4. The two 司令部 rows hold five comma-separated costs with gaps; the first's
		// build_time 3661 is in seconds, the second's is not a number.
		String[] rows = {
				"insert into item(id,name,iconpath,itemicon,basicattribute,itemcost,itemsell,buildsinto,recipe,maps,itemtype) values('1','Blade','u/','1.png','a#b','900','300','','2#3','1','2')",
				"insert into item(id,name,iconpath,itemicon,basicattribute,itemcost,itemsell,buildsinto,recipe,maps,itemtype) values('2','Sword','u/','2.png','x','400','400','1#4','','10','2')",
				"insert into item(id,name,iconpath,itemicon,basicattribute,itemcost,itemsell,buildsinto,recipe,maps,itemtype) values('3','Dagger','u/','3.png','x','300','300','1','12#5','2','1')",
				"insert into item(id,name,iconpath,itemicon,basicattribute,itemcost,itemsell,buildsinto,recipe,maps,itemtype) values('4','Ring','u/','4.png','x','500','500','','2','1','3')",
				"insert into jianzhu(id,name,level,icon,type,build_cost,build_time) values(1,'司令部',4,'i','x','100,200,,0,5','3661')",
				"insert into jianzhu(id,name,level,icon,type,build_cost,build_time) values(2,'司令部',5,'i','x','100,,0,,','x')",
				"insert into jianzhu(id,name,level,icon,type,build_cost,build_time) values(3,'训练场',1,'t.png','其他设施',null,null)",
				"insert into firearms(id,name,type) values(1,'AK47','机枪'),(2,'M4','机枪'),(3,'AWM','狙击枪')" };
		for (String r : rows)
			s.execSQL(r);
		s.close();
	}

	@Test
	public void equipDetailBuildsRecipeTreeAndBuildsInto() {
		EquipBean e = new COCService(db).getEquipById("2");
		// The icon is iconpath followed by itemicon: u/ plus 2.png.
		assertEquals("u/2.png", e.getIcon());
		// Item 2's buildsinto 1#4 gives two entries in that order, so Blade, id 1, comes first.
		assertEquals(2, e.getCanHeCheng().size());
		assertEquals("Blade", e.getCanHeCheng().get(0).getName());
		// Item 1's recipe 2#3 gives two branches; branch 3 (Dagger) has its own recipe 12#5, and
		// the entry for 5, which has no row, comes back with a null id instead of being dropped.
		FormulaEntity tree = new COCService(db).getEquipById("1").getEquation();
		assertEquals(2, tree.getList().size());
		assertEquals("3", tree.getList().get(1).getId());
		assertEquals(2, tree.getList().get(1).getList().size());
		assertNull(tree.getList().get(1).getList().get(1).getId());
		EquipBean ring = new COCService(db).getEquipById("4");
		assertTrue(ring.getCanHeCheng().isEmpty());
		// Each # in basicattribute becomes a line break, so a#b reads a and b on two lines.
		assertEquals("a\nb", new COCService(db).getEquipById("1").getDescription());
	}

	@Test
	public void equipFilters() {
		COCService s = new COCService(db);
		// Recipes holding id 2 are items 1 (2#3) and 4 (2); item 3's 12#5 is not matched, so ids
		// are compared whole. The TreeSet only sorts the keys, since map order isn't asserted.
		assertEquals("[1, 4]", new java.util.TreeSet<String>(s.getEquipsCondition("2", "recipe").keySet()).toString());
		// Read as maps and itemtype: only item 4 has maps 1 and itemtype 3, and of the itemtype 2
		// items only item 1 also has maps 1 and a recipe.
		assertEquals("[4]", s.getEquipsByCondition(1, 3, null).keySet().toString());
		assertEquals("[1]", s.getEquipsByCondition(1, 2, "recipe").keySet().toString());
	}

	@Test
	public void campHeadSplitsCostAndTime() {
		// Argument 3 is answered from the first 司令部 row: 100,200,,0,5 fills mucai, shitou,
		// huangjin and zuanshi in order, leaves out tie for the empty part but keeps 0, and 3661
		// seconds prints as 1小时1分1秒.
		Map<String, String> h = new COCService(db).getCampHead(3);
		assertEquals("100", h.get("mucai"));
		assertEquals("200", h.get("shitou"));
		assertFalse(h.containsKey("tie"));
		assertEquals("0", h.get("huangjin"));
		assertEquals("5", h.get("zuanshi"));
		assertEquals("1小时1分1秒", h.get("build_time"));
		// Argument 4 reaches the second row, whose costs and time give an empty map rather than a
		// partial one, while 9 matches no row and gives null.
		assertTrue(new COCService(db).getCampHead(4).isEmpty());
		assertNull(new COCService(db).getCampHead(9));
	}

	@Test
	public void otherSetListEndsWithDecorations() {
		// Only 训练场 has type 其他设施, and a 装饰品 entry follows it, so one matching row yields two
		// entries.
		List<Map<String, Object>> l = new COCService(db).getOtherSetList();
		assertEquals(2, l.size());
		assertEquals("训练场", l.get(0).get("image_text"));
		assertEquals("装饰品", l.get(1).get("image_text"));
	}

	@Test
	public void gunCountAndSearch() {
		// getCardCount takes a where clause: the 机枪 filter counts AK47 and M4, and a blank clause
		// counts all three guns.
		assertEquals(2, new CFService(db).getCardCount("type= '机枪'"));
		assertEquals(3, new CFService(db).getCardCount(" "));
		// Lower-case ak finds AK47, so the search ignores case for this row; the hit's name comes
		// back under newsTitle with data_type 1.
		List<net.tsz.afinal.db.sqlite.DbModel> r = new SearchFunction(db).getContentByKeyWords("ak");
		assertEquals(1, r.size());
		assertEquals("AK47", r.get(0).getString("newsTitle"));
		assertEquals("1", r.get(0).getString("data_type"));
	}
}
