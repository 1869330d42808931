/*
 * Runs GlobalConstant.SEARCH_SQL on the injected FinalDb, binding the keyword wrapped in %
 * wildcards for substring matching, and returns the raw DbModel rows.
 */
package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.GlobalConstant;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class SearchFunction {
	private FinalDb myDb = null;

	public SearchFunction(FinalDb db) {
		this.myDb = db;
	}
	
	/**
	 * 根据关键字关联查询全部database资料
	 * @param keyWords 
	 * @return
	 */
	public List<DbModel> getContentByKeyWords(String keyWords){
		return myDb.findDbModelListBySQL(GlobalConstant.SEARCH_SQL,new String[]{"%"+keyWords+"%"});
	}
}
