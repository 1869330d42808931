/*
 * parse delegates to DataParser.parseData, so the status check and the Double numbers are the same
 * as for every other response; the context is not kept.
 */
package com.zenlanor.cyframeandroid.parser;

import java.util.Map;

import android.content.Context;

/**
 * 应用/专题列表的解析：{"status":0,"data":{"appList":[...],"total":n}}
 */
public class AppListLoader {

	public AppListLoader(Context context) {
	}

	/** data部分（appList、total），状态不为0或无法解析时为null */
	public Map<String, Object> parse(String content) {
		return DataParser.parseData(content);
	}
}
