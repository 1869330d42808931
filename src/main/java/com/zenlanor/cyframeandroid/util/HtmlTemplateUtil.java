/*
 * Fills {key} placeholders in an HTML template stream from a value map, and holds input checks for
 * feedback and comments. All the checks reduce to a non-blank test except isValidContact, which
 * also matches a pattern.
 */
package com.zenlanor.cyframeandroid.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * html模板填充和输入文字检查
 */
public class HtmlTemplateUtil {

	/**
	 * A placeholder is word characters inside braces, so {title} matches but {news-id} or { x } do
	 * not.
	 */
	private static final Pattern FIELD = Pattern.compile("\\{(\\w+)\\}");

	/** 读入模板(UTF-8)，把其中的{key}换成values中key的值；没有的key原样保留 */
	public static String fillTemplate(InputStream in, Map<String, Object> values) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// The whole stream is read into memory before decoding, so a multibyte UTF-8 character
		// split across two reads still decodes correctly.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		Matcher m = FIELD.matcher(out.toString("UTF-8"));
		StringBuffer html = new StringBuffer();
		while (m.find()) {
			Object value = values.get(m.group(1));
			String text = m.group();
			// Whole-number Doubles from JSON print without a decimal part: 42.0 becomes "42",
			// while 1.5 stays "1.5".
			if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
				text = String.valueOf(((Double) value).longValue());
			} else if (value != null) {
				text = value.toString();
			}
			// quoteReplacement keeps any $ and \ in values literal, so they aren't read as group
			// references.
			m.appendReplacement(html, Matcher.quoteReplacement(text));
		}
		m.appendTail(html);
		return html.toString();
	}

	/** 去掉首尾空白后不为空 */
	public static boolean isNotEmpty(String text) {
		return text != null && text.trim().length() > 0;
	}

	public static boolean isEmpty(String text) {
		return !isNotEmpty(text);
	}

	/** 反馈内容：去掉首尾空白后不为空 */
	public static boolean isValidContent(String text) {
		return isNotEmpty(text);
	}

	/** 联系方式：可以不填；填了须是QQ号/手机号（5到13位数字）或邮箱 */
	public static boolean isValidContact(String text) {
		// For example, 12345 passes and 1234 fails; a mail address needs at least one
		// dot-separated part after the domain. A blank string counts as not filled in, so it
		// passes.
		return text == null || text.trim().length() == 0
				|| text.trim().matches("\\d{5,13}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 可以提交的文字：去掉首尾空白后不为空 */
	public static boolean isValidText(String text) {
		return isNotEmpty(text);
	}
}
