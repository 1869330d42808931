package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.JsonUtil;

import java.util.Map;

/**
 * 各类新闻数量(server_news_count/server_other_count)的应答 {"status":0,"data":{newsKind:数量...}}：
 * 返回data（键为新闻分类ID，如GlobalConstant.KIND_NEWS），失败返回null
 */
public class MainCountParser {

	@SuppressWarnings("unchecked")
	public Map<String, Object> parseJSON(String json) {
		try {
			Map<String, Object> root = JsonUtil.parseJson(json);
			if (((Number) root.get("status")).intValue() != 0) {
				return null;
			}
			return (Map<String, Object>) root.get("data");
		} catch (Exception e) {
			return null;
		}
	}
}
