/*
 * Enum holders with no behaviour; GridStyle constant names must match the style names in the
 * assets xml, so renaming one changes that lookup.
 */
package com.zenlanor.cyframeandroid.util;

/**
 * 列表和网格的样式
 */
public class ViewStyle {

	/** 网格单元样式：样式文件（assets下的xml，见widget.GridCellAdapter）中style节点的name */
	public enum GridStyle {
		GRID_STYLE1, GRID_STYLE3
	}

	/** 列表行样式：文字行（有图片时图片在左），STYLE3与STYLE1相同 */
	public enum ListStyle {
		STYLE1, STYLE3
	}
}
