package com.zenlanor.cyframeandroid.parser;

import com.zenlanor.cyframeandroid.util.JsonUtil;

import java.util.Map;

/**
 * 首页幻灯片(server_adv_list)的应答 {"status":0,"data":{"list":[{imgUrl,title,newsId}...]}}：
 * 返回data（"list"为幻灯片），失败返回null
 */
public class HomeImagesParser {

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
