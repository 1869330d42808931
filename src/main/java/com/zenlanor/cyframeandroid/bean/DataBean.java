/*
 * Plain holder of equipment attributes, all kept as strings in public fields with no accessors;
 * dataType records which of the three kinds the record is.
 */
package com.zenlanor.cyframeandroid.bean;

/**
 * DNF 装备数据bean: the members DnfDbParser reads.
 */
public class DataBean {

	public enum DATA_TYPE {
		WEAPON, SUPPORT, MAGICSTONE
	}

	/**
	 * Never set by this class, so it is null until whoever fills the bean assigns it.
	 */
	public DATA_TYPE dataType;

	/**
	 * Values are stored as strings, so numbers must be parsed by their users, and an attribute
	 * that was never assigned is null.
	 */
	public String category;
	public String category1;
	public String minimum_level;
	public String rarity;
	public String durability;
	public String physical_attack;
	public String magical_attack;
	public String physical_defense;
	public String magical_defense;
	public String equipment_physical_attack;
	public String equipment_magical_attack;
	public String separate_attack;
	public String anti_evil;
	public String equipment_physical_defense;
	public String equipment_magical_defense;
	public String attack_speed;
	public String move_speed;
	public String cast_speed;
	public String physical_critical_hit;
	public String magical_critical;
	public String stuck_resistance;
	public String stuck;
	public String hp_max;
	public String mp_max;
	public String elemental_property;
	public String all_elemental_attack;
	public String all_elemental_resistance;
	public String skill_levelup;
	public String description1;
}
