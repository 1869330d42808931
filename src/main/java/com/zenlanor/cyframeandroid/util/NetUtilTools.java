/*
 * Serialises the parameter map with Gson, so {page=2} becomes {"page":2}; contentType declares the
 * body as JSON.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.Map;

import com.google.gson.Gson;

/**
 * POST请求体：参数表的JSON文本
 */
public class NetUtilTools {

	public static String contentType = "application/json; charset=" + GlobalConstant.DEFAULT_CHARSET;

	public static String getNetParams(Map<String, Object> params) {
		return new Gson().toJson(params);
	}
}
