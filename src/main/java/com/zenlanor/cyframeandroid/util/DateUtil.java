/*
 * Thin SimpleDateFormat wrappers using Locale.CHINA. A new formatter is created on each call, so
 * no formatter state is shared between threads.
 */
package com.zenlanor.cyframeandroid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的格式化与解析
 */
public class DateUtil {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 当前时间，pattern为空时用默认格式 */
	public static String formatTime(String pattern) {
		return new SimpleDateFormat(pattern == null || pattern.length() == 0 ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date());
	}

	/** 解析默认格式的时间，返回毫秒数 */
	public static long parseTime(String time) throws ParseException {
		// Text that doesn't match the default pattern throws ParseException; the time is read in
		// the device's default time zone.
		return new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(time).getTime();
	}

	/** 毫秒时间按pattern格式化 */
	public static String format(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}
}
