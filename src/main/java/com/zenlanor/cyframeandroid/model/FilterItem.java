/*
 * Immutable after construction: three strings are set in the constructor and read through getters,
 * with no null checks, so null values pass through unchanged.
 */
package com.zenlanor.cyframeandroid.model;

/**
 * 装备筛选项：分类（item表中的列名）、类型（该列中#分隔的一项）和显示的名称
 */
public class FilterItem {
	private String category;
	private String typeKey;
	private String name;

	public FilterItem(String category, String typeKey, String name) {
		this.category = category;
		this.typeKey = typeKey;
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public String getTypeKey() {
		return typeKey;
	}

	public String getName() {
		return name;
	}
}
