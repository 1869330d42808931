/*
 * Computes a weapon's physical or magic stat from an initial value, a 1-based enhancement level, a
 * weapon type key and a 1-based rarity, using three static tables. Both methods work out
 * ((initValue + base) / 8) * factor * levelRatios[level-1] * the weapon's ratio, and the cast to
 * int truncates the result.
 */
package com.zenlanor.cyframeandroid.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 强化服务
 * 
 */
public class IntensifyService {

	private static class WeaponRatio {
		double physics;
		double magic;

		public WeaponRatio(double physics, double magic) {
			this.physics = physics;
			this.magic = magic;
		}
	}

	/**
	 * Keys are the type strings passed to getPhysics/getMagic. An unknown key yields null, which
	 * the methods turn into a result of 0.
	 */
	private static Map<String, WeaponRatio> weapons = new HashMap<String, IntensifyService.WeaponRatio>();

	private static class RarityRatio {
		double base;
		double factor;

		public RarityRatio(double base, double factor) {
			this.base = base;
			this.factor = factor;
		}
	}

	/**
	 * Indexed by rarity - 1, so only rarities 1 to 6 are valid.
	 */
	private static List<RarityRatio> rarities;
	static {
		weapons.put("boxglove", new WeaponRatio(1.05, 0.95));
		weapons.put("claw", new WeaponRatio(1, 1));
		weapons.put("gauntlet", new WeaponRatio(1.2, 0.9));
		weapons.put("knuckle", new WeaponRatio(0.95, 1.15));
		weapons.put("tonfa", new WeaponRatio(0.95, 1));
		weapons.put("automatic", new WeaponRatio(0.60, 0.94));
		weapons.put("bowgun", new WeaponRatio(0.75, 0.85));
		weapons.put("hcannon", new WeaponRatio(1.06, 0.64));
		weapons.put("musket", new WeaponRatio(1, 0.85));
		weapons.put("revolver", new WeaponRatio(0.87, 0.77));

		weapons.put("broom", new WeaponRatio(1, 1.10));
		weapons.put("pole", new WeaponRatio(1.10, 0.90));
		weapons.put("rod", new WeaponRatio(0.90, 1.10));
		weapons.put("spear", new WeaponRatio(1.20, 0.95));
		weapons.put("staff", new WeaponRatio(0.95, 1.20));
		weapons.put("axe", new WeaponRatio(1.20, 0.85));

		weapons.put("cross", new WeaponRatio(1.0, 0.95));
		weapons.put("rosary", new WeaponRatio(0.90, 1.15));
		weapons.put("scythe", new WeaponRatio(1.05, 1.05));
		weapons.put("totem", new WeaponRatio(1.05, 0.90));

		weapons.put("beamsword", new WeaponRatio(0.90, 1.00));
		weapons.put("club", new WeaponRatio(1.10, 0.95));
		weapons.put("hsword", new WeaponRatio(1.20, 0.90));
		weapons.put("katana", new WeaponRatio(0.95, 1.05));
		weapons.put("ssword", new WeaponRatio(0.95, 1.15));

		weapons.put("dagger", new WeaponRatio(0.85, 0.90));
		weapons.put("twinsword", new WeaponRatio(1.02, 0.80));
		weapons.put("wand", new WeaponRatio(0.80, 1.15));
	}

	static {
		rarities = new ArrayList<IntensifyService.RarityRatio>();
		rarities.add(new RarityRatio(8.0, 0.40));
		rarities.add(new RarityRatio(8.0, 0.70));
		rarities.add(new RarityRatio(10.0, 1.00));
		rarities.add(new RarityRatio(12.0, 1.25));
		rarities.add(new RarityRatio(13.0, 1.40));
		rarities.add(new RarityRatio(11.0, 1.10));
	}

	/**
	 * Twenty multipliers indexed by level - 1, so only levels 1 to 20 give a nonzero value.
	 */
	private static int[] levelRatios = new int[] { 1, 2, 3, 4, 6, 8, 10, 12, 14, 17, 33, 50, 67, 108, 150, 192, 267,
			360, 417, 500 };

	/**
	 * Example: getPhysics(10, 3, "claw", 3) uses base 10 and factor 1.0, so (10+10)/8 = 2.5. Times
	 * levelRatios[2] = 3 gives 7.5, and times claw's 1 gives 7.5, truncated to 7.
	 */
	public static int getPhysics(int initValue, int level, String type, int rarity) {
		if (level == 0) {
			return 0;
		}

		int result = 0;
		level = level - 1;
		rarity = rarity - 1;

		// An out-of-range level or rarity (a negative level included) or an unknown type throws
		// here. The exception is printed and result stays 0.
		try {
			double r1 = ((initValue + rarities.get(rarity).base) / 8.0) * (rarities.get(rarity).factor);
			result = (int) (r1 * levelRatios[level] * weapons.get(type).physics);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Same steps as getPhysics but with the magic ratio. getMagic(10, 3, "knuckle", 3) gives 7.5 *
	 * 1.15 = 8.625, truncated to 8.
	 */
	public static int getMagic(int initValue, int level, String type, int rarity) {

		if (level == 0) {
			return 0;
		}

		int result = 0;
		level = level - 1;
		rarity = rarity - 1;

		try {
			double r1 = ((initValue + rarities.get(rarity).base) / 8.0) * (rarities.get(rarity).factor);
			result = (int) (r1 * levelRatios[level] * weapons.get(type).magic);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}
}
