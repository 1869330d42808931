/*
 * Checks how the gun details screen turns one row of text stats into progress bars and labels.
 * Each test builds a single-row list, wraps it in the intent the gun list uses, and starts the
 * screen with it. Worded stats are expected to map to fixed percentages: the fire-rate text to
 * 100, "高" to 75 and "低" to 20. A missing value gives 0, and an empty one gives a placeholder
 * label.
 */
package com.zenlanor.cyframeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.oneself.util.CFIntentUtil;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GunQueryDetailsActivityTest {

	@Test
	public void showsTheRowsStats() {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", "AK47");
		row.put("weili", "88");
		row.put("shesu", "600发/分");
		row.put("jingzhun", "高");
		row.put("wending", "低");
		// An empty range is expected to show a placeholder text rather than an empty label.
		row.put("shecheng", "");
		// The '#' in tjsyff is expected to become a line break in the usage text.
		row.put("tjsyff", "点射#压枪");
		Activity a = open(row);
		assertEquals(88, ((ProgressBar) a.findViewById(R.id.weiliPb)).getProgress());
		assertEquals(100, ((ProgressBar) a.findViewById(R.id.shesuPb)).getProgress());
		assertEquals(75, ((ProgressBar) a.findViewById(R.id.jingzhunPb)).getProgress());
		// The row has no portability value, so its bar stays at 0.
		assertEquals(0, ((ProgressBar) a.findViewById(R.id.bianxiePb)).getProgress());
		assertEquals(20, ((ProgressBar) a.findViewById(R.id.wendingPb)).getProgress());
		assertEquals("600发/分", text(a, R.id.shesuTv));
		assertEquals("暂无", text(a, R.id.shechengTv));
		assertEquals("无", text(a, R.id.chuantouTv));
		assertEquals("点射\n压枪", text(a, R.id.userTv));
		assertEquals("AK47使用时需要注意的问题", text(a, R.id.problemtitleTv));
	}

	@Test
	public void opensARowWithoutPower() {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", "M4A1");
		// A power value of only a space is expected to give progress 0 rather than fail to parse.
		row.put("weili", " ");
		assertEquals(0, ((ProgressBar) open(row).findViewById(R.id.weiliPb)).getProgress());
	}

	/** The details screen as the gun list opens it for row. */
	static Activity open(Map<String, Object> row) {
		// The intent takes a whole list, so the row is wrapped in a one-element list.
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(row);
		return Robolectric.buildActivity(GunQueryDetailsActivity.class,
				CFIntentUtil.getGunQueryDetailIntent(RuntimeEnvironment.getApplication(), list)).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
