/*
 * Delegates to DataParser.parseData; counts in the returned map are Doubles, so a count of 3
 * arrives as 3.0.
 */
package com.zenlanor.cyframeandroid.parser;

import java.util.Map;

/**
 * 各类新闻数量(server_news_count/server_other_count)的应答 {"status":0,"data":{newsKind:数量...}}：
 * 返回data（键为新闻分类ID，如GlobalConstant.KIND_NEWS），失败返回null
 */
public class MainCountParser {

	public Map<String, Object> parseJSON(String json) {
		return DataParser.parseData(json);
	}
}
