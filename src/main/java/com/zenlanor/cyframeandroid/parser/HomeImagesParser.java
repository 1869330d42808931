/*
 * Delegates to DataParser.parseData, so bad JSON, a nonzero status or non-object data all give
 * null.
 */
package com.zenlanor.cyframeandroid.parser;

import java.util.Map;

/**
 * 首页幻灯片(server_adv_list)的应答 {"status":0,"data":{"list":[{imgUrl,title,newsId}...]}}：
 * 返回data（"list"为幻灯片），失败返回null
 */
public class HomeImagesParser {

	public Map<String, Object> parseJSON(String json) {
		return DataParser.parseData(json);
	}
}
