package com.zenlanor.cyframeandroid.parser;

import java.util.Map;

import android.content.Context;

import com.zenlanor.cyframeandroid.util.JsonUtil;

/**
 * 应用/专题列表的解析：{"status":0,"data":{"appList":[...],"total":n}}
 */
public class AppListLoader {

	private Context context;

	public AppListLoader(Context context) {
		this.context = context;
	}

	/** data部分（appList、total），状态不为0或无法解析时为null */
	@SuppressWarnings("unchecked")
	public Map<String, Object> parse(String content) {
		try {
			Map<String, Object> map = JsonUtil.parseJson(content);
			if (((Double) map.get("status")).intValue() != 0) {
				return null;
			}
			return (Map<String, Object>) map.get("data");
		} catch (Exception e) {
			return null;
		}
	}
}
