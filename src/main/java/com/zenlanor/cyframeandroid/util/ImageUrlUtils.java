/*
 * Finds image links in HTML and checks whether a url points at an image, judging by the file
 * extension.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网页中的图片地址
 */
public class ImageUrlUtils {

	/**
	 * Matches only quoted src attributes that follow whitespace inside an img tag,
	 * case-insensitive; unquoted src values are not found.
	 */
	private static final Pattern IMG = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']",
			Pattern.CASE_INSENSITIVE);

	/** 地址(不计?和#之后的部分)以图片扩展名结尾 */
	public static boolean isImageUrl(String url) {
		// "/a/b.PNG?w=100" is reduced to "/a/b.png" and matches, while a path ending ".png.html"
		// does not; a null url throws.
		return url.replaceAll("[?#].*$", "").toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)$");
	}

	/** html中各img的src，按出现顺序 */
	public static ArrayList<String> extractImageUrls(String html) {
		ArrayList<String> urls = new ArrayList<String>();
		Matcher m = IMG.matcher(html);
		while (m.find()) {
			urls.add(m.group(1));
		}
		return urls;
	}
}
