/*
 * Unit checks of DnfDbParser.parseDataBean, which turns a DataBean into an ordered list of key and
 * value rows whose length and order depend on dataType: 30 rows for WEAPON, 29 for a null type, 17
 * for SUPPORT and MAGICSTONE.
 */
package com.zenlanor.cyframeandroid.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlanor.cyframeandroid.bean.DataBean;
import java.util.List;
import org.junit.Test;

public class DnfDbParserTest {

	private static List<DnfDbParser.DnfShowData> parse(DataBean.DATA_TYPE t, String v) {
		DataBean b = new DataBean();
		b.dataType = t;
		b.category1 = "短剑";
		// Only the part before # is expected to show, so 12#15 becomes 12 in row 2.
		b.minimum_level = "12#15";
		b.equipment_physical_attack = v;
		return new DnfDbParser().parseDataBean(b);
	}

	@Test
	public void weaponGivesOrderedRows() {
		List<DnfDbParser.DnfShowData> rows = parse(DataBean.DATA_TYPE.WEAPON, "300");
		assertEquals(30, rows.size());
		assertEquals("角色", rows.get(0).getKey());
		assertNull(rows.get(0).getValue());
		assertEquals("短剑", rows.get(1).getValue());
		assertEquals("12", rows.get(2).getValue());
		assertEquals("武器强化等级", rows.get(9).getKey());
		assertEquals("物理攻击", rows.get(10).getKey());
		assertEquals("300", rows.get(10).getValue());
		assertEquals("说明", rows.get(29).getKey());
	}

	@Test
	public void valueRules() {
		// With a null type the attack value lands at row 9: a value holding # keeps only what
		// precedes it, so # and #5 give an empty string, while null, empty and the text null give
		// 无.
		String[][] cases = {{"#", ""}, {"#5", ""}, {null, "无"}, {"", "无"}, {"null", "无"}};
		for (String[] c : cases)
			assertEquals(c[1], parse(null, c[0]).get(9).getValue());
		assertEquals(29, parse(null, "1").size());
		assertEquals("装备分类", parse(null, "1").get(0).getKey());
		List<DnfDbParser.DnfShowData> s = parse(DataBean.DATA_TYPE.SUPPORT, "7");
		assertEquals(17, s.size());
		assertEquals("7", s.get(8).getValue());
		assertEquals(17, parse(DataBean.DATA_TYPE.MAGICSTONE, "7").size());
		// A null bean gives an empty list, not null.
		assertEquals(0, new DnfDbParser().parseDataBean(null).size());
	}
}
