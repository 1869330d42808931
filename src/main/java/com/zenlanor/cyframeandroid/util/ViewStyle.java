package com.zenlanor.cyframeandroid.util;

/**
 * 列表和网格的样式
 */
public class ViewStyle {

	/** 列表行样式：STYLE1为文字行（有图片时图片在左） */
	public enum ListStyle {
		STYLE1
	}
}
