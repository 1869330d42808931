/*
 * Robolectric tests of detail screens that read db.db. Rows are inserted with ClashGridTest.sql,
 * the screen is started through start, and shown flattens every visible text into one string
 * joined by '|'. has then checks substrings, so each expected part spells a run of consecutive
 * texts, such as a label followed by its value. The h1200dp qualifier makes the screen tall, so
 * list rows are laid out and appear among the collected texts.
 */
package com.zenlanor.cyframeandroid;

import static com.zenlanor.cyframeandroid.ClashGridTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clash detail screens: the header and the per-level table they show from db.db. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ClashDetailTest {

	/**
	 * The failure message includes both the missing part and the whole text, so a mismatch can be
	 * read straight from the assertion.
	 */
	private static void has(String shown, String... parts) {
		for (String p : parts)
			assertTrue(p + " in " + shown, shown.contains(p));
	}

	@Test
	public void troopDetail() {
		sql("insert into bingzhong(id,name,level,zykj,xlsj,gjjl,mmsh,smz) values"
				+ "(1,'野蛮人',1,'1','20秒','0.4格','8','45'),(2,'野蛮人',2,'1','20秒','0.4格','11','54')");
		// Two levels of one troop: the header comes from fields the levels share, and the table
		// has one row per level, for example |1|8|45| from level 1's mmsh and smz.
		has(shown(start(ArmDetailsActivity.class, "name", "野蛮人")), "住房空间|1|训练时间|20秒|", "攻击距离|0.4格|",
				"等级|每秒伤害|生命值|", "|1|8|45|", "|2|11|54|");
	}

	@Test
	public void spellDetailHeaderFollowsItsType() {
		sql("insert into spells(id,name,level,headtype,head1,head2,head4,xg) values"
				+ "(1,'治疗法术',1,'2','5格','地面 空中','圣水','治疗600'),(2,'治疗法术',2,'2','5格','地面 空中','圣水','治疗800')");
		// With headtype '2', the header shows radius, targets and resource. The targets value '地面
		// 空中' is shown as two separate texts.
		has(shown(start(AttackDetailActivity.class, "name", "治疗法术")), "治疗法术|影响半径|5格|作用目标|地面|空中|",
				"消耗资源|圣水|", "等级|效果|", "|2|治疗800|");
	}

	@Test
	public void defenseDetailsByNameOrId() {
		sql("insert into jianzhu(id,name,level,type,headtype,gjsd,gjjl,smz,build_time) values"
				+ "(4,'加农炮',1,'防御设施','2','0.8秒','9格','400','60'),(8,'加农炮',2,'防御设施','2','0.8秒','9格','450','3600')");
		// Started with level 1's id, the defense screen still lists level 2. Level 2's build_time
		// of 3600 is shown as 1小时.
		has(shown(start(DefenseDetailsActivity.class, "id", "4", "name", "加农炮")), "等级|生命值|", "|2|450|",
				"1小时|");
		// Started with level 2's id, the set screen still shows level 1's row |1|400|.
		has(shown(start(DefenseSetDetailsActivity.class, "id", "8", "name", "加农炮")), "攻击速度|0.8秒|攻击距离|9格|",
				"|1|400|");
	}

	@Test
	public void resourceAndSupportDetails() {
		sql("insert into jianzhu(id,name,level,type,sx) values(5,'金矿',1,'资源设施','产量200'),(6,'兵营',1,'支持设施','容量20')",
				"insert into diaoxiang(name,type,ys,level,sx,jc) values('大雕像',1,'绿水晶',1,'金币产量','10%'),"
						+ "('小雕像',4,'紫水晶',1,'训练时间','5%')");
		has(shown(start(ResourceSetDetailsActivity.class, "name", "金矿")), "|1|", "产量200|");
		// The key order in the extras does not matter, because start only pairs each key with the
		// value after it.
		has(shown(start(SupportSetDetailsActivity.class, "name", "兵营", "id", "6")), "容量20|");
		// The name 雕像 brings up both statue rows, each headed by name plus ys and followed by its
		// sx and jc.
		has(shown(start(ResourceSetDetailsActivity.class, "name", "雕像")), "大雕像绿水晶|等级|加成属性|", "金币产量|10%|",
				"小雕像紫水晶|");
	}

	@Test
	public void otherSetDetailHeaders() {
		sql("insert into jianzhu(id,name,level,type,headtype,zdmj,fyjjfw,smz) values"
				+ "(7,'城墙',1,'其他设施','1','1x1',null,'300'),(9,'炸弹',1,'其他设施','2','1x1','3格',''),"
				+ "(10,'陷阱',1,'其他设施','3',null,null,'20')",
				"insert into jiannum(name,level,number) values('城墙',1,'0'),('城墙',2,'25'),('城墙',3,'50')");
		has(shown(start(OtherSetDetailsActivity.class, "id", "7", "name", "城墙")), "占地面积|1x1|",
				"在不同大本营等级下，城墙可以建造的数量上限|", "|1  2  3|0  25  50|", "|1|300|");
		has(shown(start(OtherSetDetailsActivity.class, "id", "9", "name", "炸弹")), "占地面积|1x1|防御范围|3格|");
		has(shown(start(OtherSetDetailsActivity.class, "id", "10", "name", "陷阱")), "|1|20|"); // no header
	}

	@Test
	public void statueDetail() {
		sql("insert into diaoxiang(name,type,ys,level,sx,jc) values('中雕像',2,'红水晶',1,'攻击力','6%'),"
				+ "('中雕像',2,'红水晶',2,'攻击力','8%'),('中雕像',3,'蓝水晶',1,'生命值','7%')");
		// type is passed as an int extra. Only type 2 rows may show, so the 蓝水晶 row and its 生命值
		// must be absent.
		String s = shown(start(StatueDetailActivity.class, "name", "中雕像", "type", 2));
		has(s, "红水晶雕像详细数据|", "红水晶雕像提高部队攻击力", "|1|攻击力|6%|", "|2|攻击力|8%|");
		assertFalse(s.contains("生命值"));
	}

	@Test
	public void decorationList() {
		sql("insert into type_content values('4','31','旗帜')",
				"insert into jianzhu_level(parentid,jzsxzyljy,jzsxzyjb,jzsxzybs,kjzs,ts) values('31','0','5000','','10','f.png')");
		// The type_content row's '31' matches jianzhu_level.parentid. jzsxzyjb 5000 shows as
		// 金币5000, and kjzs as the buildable count.
		has(shown(start(DecorationActivity.class)), "旗帜|金币5000|可建造数量：10|");
	}
}
