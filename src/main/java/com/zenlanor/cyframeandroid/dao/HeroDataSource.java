/*
 * Loads one hero and its recommended items from the local FinalDb. It reads the hero row first,
 * then runs one item query per id in the hero's equips field, keeping that order.
 */
package com.zenlanor.cyframeandroid.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

import com.zenlanor.cyframeandroid.util.CommonUtils;

/**
 * 英雄资料：hero表中的英雄及其推荐出装
 */
public class HeroDataSource {
	private FinalDb db;

	public HeroDataSource(FinalDb db) {
		this.db = db;
	}

	/**
	 * @return "hero_map"：hero表的一行；"equip_list"：按equips（#分隔的装备id）顺序的item行
	 */
	public Map<String, Object> getHero(String id) {
		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> equips = new ArrayList<Map<String, Object>>();
		List<DbModel> heroes = db.findDbModelListBySQL("select * from hero where id = ?", new String[] { id });
		// An unknown id leaves out "hero_map" entirely, while "equip_list" is still returned,
		// empty.
		if (!heroes.isEmpty()) {
			DbModel hero = heroes.get(0);
			data.put("hero_map", hero.getDataMap());
			String[] ids = CommonUtils.splitString(hero.getString("equips"), "#");
			// Each id is looked up on its own, so "12#7#12" gives three lookups and two copies of
			// item 12. Ids with no item row are skipped, and a null split result adds nothing.
			for (int i = 0; ids != null && i < ids.length; i++) {
				List<DbModel> items = db.findDbModelListBySQL("select * from item where id = ?", new String[] { ids[i] });
				if (!items.isEmpty()) {
					equips.add(items.get(0).getDataMap());
				}
			}
		}
		data.put("equip_list", equips);
		return data;
	}
}
