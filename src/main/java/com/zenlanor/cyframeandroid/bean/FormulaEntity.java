package com.zenlanor.cyframeandroid.bean;

import java.util.ArrayList;

/**
 * Node of a synthesis tree. Children are kept in list, with separate links to the father node and
 * to the left and right sibling. Setting one link does not update the others.
 */
public class FormulaEntity extends BaseEntity {

	private String id;
	private String icon;
	//复合树层次数
	private int floorNum;
	//合成的数量
	private int number;
	//唯一ID
	private int _id;
	//子节点list
	private ArrayList<FormulaEntity> list = new ArrayList<FormulaEntity>();
	//父节点
	private FormulaEntity fatherNode;
	//左兄弟节点
	private FormulaEntity letfNode;
	//右兄弟节点
	private FormulaEntity rightNode;
	
	
	public FormulaEntity() {
		
	}

	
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

	public int getFloorNum() {
		return floorNum;
	}


	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}


	public int getNumber() {
		return number;
	}


	public void setNumber(int number) {
		this.number = number;
	}


	public int get_id() {
		return _id;
	}


	public void set_id(int _id) {
		this._id = _id;
	}


	public ArrayList<FormulaEntity> getList() {
		return list;
	}


	public void setList(ArrayList<FormulaEntity> list) {
		this.list = list;
	}


	public FormulaEntity getFatherNode() {
		return fatherNode;
	}


	public void setFatherNode(FormulaEntity fatherNode) {
		this.fatherNode = fatherNode;
	}


	public FormulaEntity getLetfNode() {
		return letfNode;
	}


	public void setLetfNode(FormulaEntity letfNode) {
		this.letfNode = letfNode;
	}


	public FormulaEntity getRightNode() {
		return rightNode;
	}


	public void setRightNode(FormulaEntity rightNode) {
		this.rightNode = rightNode;
	}
	
	
	/**
	 * Appends as given, with no null or duplicate check. After setList, later adds go to the list
	 * that was passed in.
	 */
	public void addNode(FormulaEntity formulaNode){
		list.add(formulaNode);
	}


}
