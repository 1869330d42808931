/*
 * Gson turns objects into maps, arrays into lists and every number into a Double, so 1 reads as
 * 1.0; malformed text throws a RuntimeException.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON解析：对象为Map，字符串保持String，数字为Double
 */
public class JsonUtil {

	public static Map<String, Object> parseJson(String json) {
		return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
		}.getType());
	}
}
