/*
 * Blank check: null, "" and "  " all give false.
 */
package com.zenlanor.cyframeandroid.util;

public class StringUtils {

	/** 非null且不全是空白 */
	public static boolean isNotBlankAndEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}
}
