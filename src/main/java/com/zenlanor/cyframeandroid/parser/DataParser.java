/*
 * Every list and detail parser funnels into parseData, which parses the JSON into a map and
 * returns only its data object. parseCommentResult is the one exception: it returns the whole
 * reply, status included. Numbers come back as Double, so callers convert them with intValue.
 */
package com.zenlanor.cyframeandroid.parser;

import java.util.Map;

import android.content.Context;

import com.zenlanor.cyframeandroid.util.JsonUtil;

/**
 * 服务器应答解析。应答为{"status":0,"data":{...}}，status不为0表示失败；数字解析为Double。
 */
public class DataParser {

	public DataParser(Context context) {
	}

	/** 资讯列表一页：newsList、total、isLast；失败为null */
	public Map<String, Object> parseNewsList(String json) {
		return parseData(json);
	}

	/** 资讯详情：资讯各字段及changyanId、commentCount；失败为null */
	public Map<String, Object> parseNewsDetail(String json) {
		return parseData(json);
	}

	/** 评论列表一页：commentFormList、total、isLast；失败为null */
	public Map<String, Object> parseCommentList(String json) {
		return parseData(json);
	}

	/** 提交评论的应答：status及data(commentCount)；不是JSON时为null */
	public Map<String, Object> parseCommentResult(String json) {
		try {
			// JsonUtil reports malformed text as a RuntimeException, which becomes null here.
			return JsonUtil.parseJson(json);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 应答的data部分；不是JSON、status不为0或没有data时为null */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseData(String json) {
		Map<String, Object> map;
		try {
			map = JsonUtil.parseJson(json);
		} catch (RuntimeException e) {
			return null;
		}
		// Status must be a number equal to 0 and data must be an object; for example
		// {"status":"0",...} or {"status":0,"data":[]} both return null.
		if (map == null || !(map.get("status") instanceof Number) || ((Number) map.get("status")).intValue() != 0
				|| !(map.get("data") instanceof Map)) {
			return null;
		}
		return (Map<String, Object>) map.get("data");
	}
}
