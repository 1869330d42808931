/*
 * Equipment entry from the item table, holding display fields, two prices as strings, and links to
 * related equipment. Those links are the items it can be combined into and its own combination
 * tree as a FormulaEntity. Accessors get and set each field directly with no checks.
 */
package com.zenlanor.cyframeandroid.bean;

import java.util.List;

/**
 * 装备：item表的一行，带能合成的装备和合成树
 */
public class EquipBean extends BaseEntity {

	private String id;
	private String icon;
	private String name;
	private String description;
	// 总价
	private String price;
	// 单价
	private String sell;
	// 能合成的装备
	private List<EquipBean> canHeCheng;
	// 合成树
	private FormulaEntity equation;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSell() {
		return sell;
	}

	public void setSell(String sell) {
		this.sell = sell;
	}

	public List<EquipBean> getCanHeCheng() {
		// The list holds other EquipBean objects, so entries can nest, and it is returned as
		// stored.
		return canHeCheng;
	}

	public void setCanHeCheng(List<EquipBean> canHeCheng) {
		this.canHeCheng = canHeCheng;
	}

	public FormulaEntity getEquation() {
		return equation;
	}

	public void setEquation(FormulaEntity equation) {
		this.equation = equation;
	}
}
