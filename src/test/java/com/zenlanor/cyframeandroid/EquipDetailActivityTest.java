/*
 * Checks the equipment detail screen against item rows written straight into the app's database
 * file. The test puts five linked items into the item table, opens the screen for item "1", and
 * lets queued main-looper work run. It then reads the shown price, the description, the row of
 * items this one builds into and the recipe tree. Tapping an entry in the row or a node in the
 * tree should open the detail screen again for that item's id.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EquipDetailActivityTest {

	@Test
	public void showsPriceDescriptionBuildsIntoAndRecipeTree() {
		CYouApp app = CYouApp.getInstance();
		// The database is opened below with OPEN_READWRITE and no CREATE_IF_NECESSARY flag, so the
		// file must already exist; getDb is called first for that.
		app.getDb();
		SQLiteDatabase s = SQLiteDatabase.openDatabase(app.getDatabasePath("db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Item 1 builds into 4 and has recipe "2#3". Item 3 has recipe "5". The expected tree is
		// therefore item 1 above 2 and 3, with 5 below 3.
		s.execSQL("insert into item(id,name,iconpath,itemicon,basicattribute,itemcost,itemsell,buildsinto,recipe) values"
				+ "('1','Blade','u/','1.png','攻击+20#暴击+5','900','300','4','2#3'),('2','Sword','u/','2.png','x','400','400','1',''),"
				+ "('3','Dagger','u/','3.png','x','300','300','1','5'),('4','Edge','u/','4.png','x','2000','800','',''),"
				+ "('5','Pin','u/','5.png','x','100','100','3','')");
		// The handle is closed before the activity starts, so the screen reads the rows through
		// its own connection.
		s.close();
		Activity a = Robolectric.buildActivity(EquipDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
		// Runs the tasks posted to the main looper so views are laid out before their sizes and
		// children are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Blade", text(a, R.id.equip_name));
		// The unit price comes from itemsell (300) and the total from itemcost (900).
		assertEquals("单价：300", text(a, R.id.equip_price_danjia));
		assertEquals("总价：900", text(a, R.id.equip_price_total));
		// The '#' separators in basicattribute become line breaks.
		assertEquals("攻击+20\n暴击+5", text(a, R.id.equip_description));
		ViewGroup line = (ViewGroup) ((ViewGroup) a.findViewById(R.id.equip_hecheng)).getChildAt(0);
		assertEquals(5, line.getChildCount());
		assertEquals("Edge", ((TextView) line.getChildAt(0).findViewById(R.id.equip_item_text)).getText().toString());
		// The second slot of the builds-into row is only a spacer, so it exists but stays
		// INVISIBLE.
		assertEquals(View.INVISIBLE, line.getChildAt(1).getVisibility());
		// recipe tree: Blade over Sword and Dagger, Dagger over Pin
		ViewGroup tree = a.findViewById(R.id.formyla_layout);
		assertEquals(4, tree.getChildCount());
		assertEquals(150, tree.getChildAt(1).getWidth());
		// The third child of the tree's last row is the node for item 5, the recipe entry under
		// item 3.
		View node = ((ViewGroup) tree.getChildAt(3)).getChildAt(2);
		assertEquals(40, node.getLayoutParams().width);
		assertEquals(44, node.getLayoutParams().height);
		line.getChildAt(0).performClick();
		assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
		node.performClick();
		assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
