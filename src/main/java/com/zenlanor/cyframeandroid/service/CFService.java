/*
 * Runs gun-list queries through a FinalDb handle using SQL text taken from GlobalConstant, and
 * converts the rows into maps. Only instances built with a FinalDb can query, because the
 * no-argument constructor leaves myDb null.
 */
package com.zenlanor.cyframeandroid.service;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 枪战部落dao
 */
public class CFService {
	private FinalDb myDb = null;

	public CFService() {
	}

	public CFService(FinalDb db) {
		this.myDb = db;
	}
	
	/**
	 * 按类型获取枪械查询列表
	 * @param params
	 * @return
	 */
	public List<Map<String, Object>> getGunQueryList(Map<String, Object> params) {
		String sql = GlobalConstant.GET_GUNQUERY_LIST;
		// params must contain "type"; its toString() value is bound as the single SQL argument.
		List<DbModel> list = myDb.findDbModelListBySQL(sql, new String[] {params.get("type").toString()});
		return CommonUtils.changeDbModelListToMap(list);
	}
	/**
	 * 获取枪械条数的一半（向上取整）
	 * @param keyWords
	 * @return
	 */
	public int getGunQueryListCount(String keyWords) {
		int count = getCardCount(keyWords);
		// Halves the count and rounds up: 7 gives 3 + 1 = 4, and 6 gives 3.
		return (count%2==0) ? count/2 : count/2+1;
	}	
	
	/**
	 * 获取枪械条数
	 * @param keyWords
	 * @return
	 */
	public int getCardCount(String keyWords) {
		String sql;
		if(StringUtils.isNotBlankAndEmpty(keyWords)){
			// keyWords is appended verbatim after "where", so it must be a complete SQL condition.
			sql = GlobalConstant.GET_GUNQUERY_LIST_COUNT+" where "+keyWords;
		}else{
			sql = GlobalConstant.GET_GUNQUERY_LIST_COUNT;
		}
		DbModel m = myDb.findDbModelBySQL(sql);
		return m.getInt("cardcount");
	}	
	
	
}
