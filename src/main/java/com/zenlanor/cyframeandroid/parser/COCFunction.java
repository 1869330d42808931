/*
 * Reads game reference rows through the FinalDb given to the constructor and reshapes them into
 * maps for list and detail screens. Most lists run SQL from GlobalConstant and convert rows with
 * CommonUtils.changeDbModelListToMap. The item queries build image_text, image_url and id maps by
 * hand, and getCampHead returns one building level's cost fields and formatted build time.
 */
package com.zenlanor.cyframeandroid.parser;

import android.text.TextUtils;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class COCFunction {
	private FinalDb myDb = null;

	public COCFunction(FinalDb db) {
		this.myDb = db;
	}

	/**
	 * 获取军队详情列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getArmList() {
		String sql = GlobalConstant.GET_ARM_LIST;
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql));
	}

	/**
	 * 获取进攻列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getAttackList() {
		String sql = GlobalConstant.GET_ATTACK_LIST;
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql));
	}

	/**
	 * 获取装备详情列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getEquipList() {
		String sql = "select * from item";
		List<DbModel> dbModels = myDb.findDbModelListBySQL(sql);
		// clean data
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (DbModel tmp : dbModels) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image_text", tmp.getString("name"));
			// image_url joins the iconpath and itemicon columns directly, so iconpath must carry
			// its own trailing separator.
			item.put("image_url",
					tmp.getString("iconpath") + tmp.getString("itemicon"));
			item.put("id", tmp.getString("id"));
			data.add(item);
		}
		return data;
	}

	/**
	 * 获取指定名称的装备详情列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getEquipListByName(String name) {
		// The escaped name is wrapped in % wildcards, matching items whose name contains it
		// anywhere.
		String sql = "select * from item where name like '%" + CommonUtils.sqliteEscape(name) + "%'";
		List<DbModel> dbModels = myDb.findDbModelListBySQL(sql);
		// clean data
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (DbModel tmp : dbModels) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image_text", tmp.getString("name"));
			item.put("image_url",
					tmp.getString("iconpath") + tmp.getString("itemicon"));
			item.put("id", tmp.getString("id"));
			data.add(item);
		}
		return data;
	}

	/**
	 * 获取指挥部部分信息
	 * 
	 * @return
	 */
	public Map<String, String> getCampHead(int level) {
		// Looks up level + 1: a caller passing 3 gets the row for level 4.
		String sql = "select * from jianzhu where name = '司令部' and level = " + (level + 1);
		DbModel dbModel = myDb.findDbModelBySQL(sql);
		// No matching row returns null, which is distinct from a map that merely lacks keys.
		if (dbModel == null) {
			return null;
		}
		Map<String, String> headData = new HashMap<String, String>();
		String resources = dbModel.getString("build_cost");
		// build_cost must split into exactly five fields. "100,,200,5,1" gives mucai=100, tie=200,
		// huangjin=5 and zuanshi=1, and omits the empty shitou. split drops trailing empties, so
		// "100,,200,," has three fields and adds no cost keys.
		if ((!TextUtils.isEmpty(resources)) && resources.contains(",")) {
			String[] resArray = resources.split(",");
			if (resArray.length == 5) {
				if (!resArray[0].equals("")) {
					headData.put("mucai", resArray[0]);
				}
				if (!resArray[1].equals("")) {
					headData.put("shitou", resArray[1]);
				}
				if (!resArray[2].equals("")) {
					headData.put("tie", resArray[2]);
				}
				if (!resArray[3].equals("")) {
					headData.put("huangjin", resArray[3]);
				}
				if (!resArray[4].equals("")) {
					headData.put("zuanshi", resArray[4]);
				}
			}
		}
		// A missing or non-numeric build_time makes parseLong throw. The exception is swallowed,
		// leaving build_time absent while any cost keys remain.
		try {
			long seconds = Long.parseLong(dbModel.getString("build_time"));
			headData.put("build_time", CommonUtils.formatDuring(seconds));
		} catch (Exception e) {
		}

		return headData;
	}

	/**
	 * 获取战争设施列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getWarSetList() {
		String sql = GlobalConstant.GET_SET_LIST;
		// The four set-list methods share GET_SET_LIST and differ only in the single bound
		// category literal.
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql, new String[] { "支持设施" }));
	}

	/**
	 * 获取防御设施列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getDefenseSetList() {
		String sql = GlobalConstant.GET_SET_LIST;
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql, new String[] { "防御设施" }));
	}

	/**
	 * 获取资源设施列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getResourceSetList() {
		String sql = GlobalConstant.GET_SET_LIST;
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql, new String[] { "资源设施" }));
	}

	/**
	 * 获取其他设施列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getOtherSetList() {
		String sql = GlobalConstant.GET_SET_LIST;
		List<Map<String, Object>> data = CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql,
				new String[] { "其他设施" }));
		// A fixed decoration entry is appended after the database rows, so it is always last. Its
		// id is GlobalConstant.OTHERSET rather than a row id.
		Map<String, Object> decoration = new HashMap<String, Object>();
		decoration.put("image_url", "http://images.game-assets.example/2013/coc//2013/05/22/20130522150807273.png");
		decoration.put("image_text", "装饰品");
		decoration.put("id", GlobalConstant.OTHERSET);
		data.add(decoration);
		return data;
	}

	public List<Map<String, Object>> getDecorationList() {
		// DECORID is bound as a string parameter.
		String sql = GlobalConstant.GET_DECOR_LIST;
		return CommonUtils.changeDbModelListToMap(myDb.findDbModelListBySQL(sql,
				new String[] { String.valueOf(GlobalConstant.DECORID) }));
	}
}
