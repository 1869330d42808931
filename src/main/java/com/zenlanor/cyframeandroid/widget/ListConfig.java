package com.zenlanor.cyframeandroid.widget;

import net.tsz.afinal.FinalBitmap;

import android.content.Context;

import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;

/**
 * 列表行：与GridCellAdapter相同，按样式文件中与ListStyle同名的style节点生成行视图；textLines为文字缺省的最多行数
 */
public class ListConfig extends GridCellAdapter {

	public ListConfig(Context context, ListStyle style, int textLines, String xmlName, FinalBitmap imageLoader) {
		super(context, style.name(), textLines, xmlName, imageLoader);
	}
}
