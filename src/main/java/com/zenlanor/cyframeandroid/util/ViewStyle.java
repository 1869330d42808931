package com.zenlanor.cyframeandroid.util;

/**
 * 网格和列表单元的样式名：对应样式文件（assets下的xml）中style节点的name
 */
public class ViewStyle {

	/** 网格单元样式 */
	public enum GridStyle {
		GRID_STYLE1, GRID_STYLE3
	}

	/** 列表行样式 */
	public enum ListStyle {
		STYLE1, STYLE3
	}
}
