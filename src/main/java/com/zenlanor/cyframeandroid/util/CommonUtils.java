/*
 * Static helpers for local query results and display text: converting rows to maps, doubling
 * quotes for SQL literals, formatting durations and splitting on a literal separator.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 本地数据库查询结果的公共处理
 */
public class CommonUtils {

	/** 每行一个Map：列名 -> 值；null得到空列表 */
	public static List<Map<String, Object>> changeDbModelListToMap(List<DbModel> models) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		if (models != null) {
			for (DbModel model : models) {
				// Each row's data map is copied into a new HashMap, so callers can change the
				// result without touching the DbModel.
				data.add(new HashMap<String, Object>(model.getDataMap()));
			}
		}
		return data;
	}

	/** 拼进SQL字符串常量的值：单引号加倍 */
	public static String sqliteEscape(String keyWord) {
		// For example, O'Neil becomes O''Neil; the caller still has to add the surrounding quotes.
		return keyWord == null ? null : keyWord.replace("'", "''");
	}

	/** 秒数 -> "1天2小时3分4秒"，为0的部分省略 */
	public static String formatDuring(long seconds) {
		// Example: 90061 seconds is 1 day plus 3661 seconds, which gives "1天1小时1分1秒"; 3600 gives
		// just "1小时".
		long days = seconds / 86400;
		long hours = seconds % 86400 / 3600;
		long minutes = seconds % 3600 / 60;
		long secs = seconds % 60;
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days).append("天");
		}
		if (hours > 0) {
			sb.append(hours).append("小时");
		}
		if (minutes > 0) {
			sb.append(minutes).append("分");
		}
		// Seconds are also written when every other part is zero, so 0 gives "0秒" rather than an
		// empty string.
		if (secs > 0 || sb.length() == 0) {
			sb.append(secs).append("秒");
		}
		return sb.toString();
	}

	/** 按分隔符拆分；null或空串返回null */
	public static String[] splitString(String s, String separator) {
		if (s == null || s.length() == 0) {
			return null;
		}
		// Pattern.quote makes "#" or "." split as plain characters rather than as regex; "a#b#"
		// gives [a, b], because split drops trailing empty strings.
		return s.split(Pattern.quote(separator));
	}
}
