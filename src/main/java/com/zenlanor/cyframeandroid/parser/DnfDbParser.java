/*
 * Turns one DataBean into an ordered list of label/value pairs for a detail view. parseDataBean
 * picks a row layout by dataType: SUPPORT and MAGICSTONE get a shorter attribute set, and WEAPON
 * gets role and weapon-type rows plus a blank enhancement row. Every other type gets the general
 * equipment layout. Values pass through replaceBlankString, which substitutes a placeholder for
 * empty text and keeps only the part before the first '#'.
 */
package com.zenlanor.cyframeandroid.parser;

import android.text.TextUtils;

import com.zenlanor.cyframeandroid.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 把详情bean包装成详情展示数据bean
 */
public class DnfDbParser {

	public List<DnfShowData> parseDataBean(final DataBean bean) {
		List<DnfShowData> data = new ArrayList<DnfShowData>();
		// A null bean yields an empty list rather than null, so callers can iterate without a null
		// check.
		if (bean == null)
			return data;// data should never be null
		// The two branches share many labels but differ in which rows appear and in their order. A
		// field that applies to all types must be edited in both branches, and list order is the
		// only ordering the output carries.
		if ((bean.dataType == DataBean.DATA_TYPE.SUPPORT) || (bean.dataType == DataBean.DATA_TYPE.MAGICSTONE)) {
			data.add(new DnfShowData("装备分类", replaceBlankString(bean.category)));
			data.add(new DnfShowData("装备部位", replaceBlankString(bean.category1)));
			data.add(new DnfShowData("所需等级", replaceBlankString(bean.minimum_level)));
			data.add(new DnfShowData("稀有", replaceBlankString(bean.rarity)));
			data.add(new DnfShowData("力量", replaceBlankString(bean.physical_attack)));
			data.add(new DnfShowData("智力", replaceBlankString(bean.magical_attack)));
			data.add(new DnfShowData("体力", replaceBlankString(bean.physical_defense)));
			data.add(new DnfShowData("精神", replaceBlankString(bean.magical_defense)));
			data.add(new DnfShowData("物理攻击", replaceBlankString(bean.equipment_physical_attack)));
			data.add(new DnfShowData("魔法攻击", replaceBlankString(bean.equipment_magical_attack)));
			data.add(new DnfShowData("独立攻击力", replaceBlankString(bean.separate_attack)));
			data.add(new DnfShowData("物理防御", replaceBlankString(bean.equipment_physical_defense)));
			data.add(new DnfShowData("魔法防御", replaceBlankString(bean.equipment_magical_defense)));
			data.add(new DnfShowData("属性攻击", replaceBlankString(bean.elemental_property)));
			data.add(new DnfShowData("属性强化", replaceBlankString(bean.all_elemental_attack)));
			data.add(new DnfShowData("属性抗性", replaceBlankString(bean.all_elemental_resistance)));
			data.add(new DnfShowData("说明", replaceBlankString(bean.description1)));
		} else {
			if (bean.dataType == DataBean.DATA_TYPE.WEAPON) {
				// Unlike every other row, category is added raw here. An empty or "null" category,
				// or a '#' suffix, is therefore shown unchanged.
				data.add(new DnfShowData("角色", bean.category));
				data.add(new DnfShowData("武器类型", replaceBlankString(bean.category1)));
			} else {
				data.add(new DnfShowData("装备分类", replaceBlankString(bean.category)));
				data.add(new DnfShowData("装备部位", replaceBlankString(bean.category1)));
			}
			data.add(new DnfShowData("所需等级", replaceBlankString(bean.minimum_level)));
			data.add(new DnfShowData("稀有", replaceBlankString(bean.rarity)));
			data.add(new DnfShowData("耐久度", replaceBlankString(bean.durability)));
			data.add(new DnfShowData("力量", replaceBlankString(bean.physical_attack)));
			data.add(new DnfShowData("智力", replaceBlankString(bean.magical_attack)));
			data.add(new DnfShowData("体力", replaceBlankString(bean.physical_defense)));
			data.add(new DnfShowData("精神", replaceBlankString(bean.magical_defense)));
			if (bean.dataType == DataBean.DATA_TYPE.WEAPON) {
				// The enhancement-level row has an empty value that does not go through
				// replaceBlankString, so it stays blank instead of showing the placeholder.
				data.add(new DnfShowData("武器强化等级", ""));
			}
			data.add(new DnfShowData("物理攻击", replaceBlankString(bean.equipment_physical_attack)));
			data.add(new DnfShowData("魔法攻击", replaceBlankString(bean.equipment_magical_attack)));
			data.add(new DnfShowData("独立攻击力", replaceBlankString(bean.separate_attack)));
			data.add(new DnfShowData("抗魔值", replaceBlankString(bean.anti_evil)));
			data.add(new DnfShowData("物理防御", replaceBlankString(bean.equipment_physical_defense)));
			data.add(new DnfShowData("魔法防御", replaceBlankString(bean.equipment_magical_defense)));
			data.add(new DnfShowData("攻击速度", replaceBlankString(bean.attack_speed)));
			data.add(new DnfShowData("移动速度", replaceBlankString(bean.move_speed)));
			data.add(new DnfShowData("施法速度", replaceBlankString(bean.cast_speed)));
			data.add(new DnfShowData("物理暴击率", replaceBlankString(bean.physical_critical_hit)));
			data.add(new DnfShowData("魔法暴击率", replaceBlankString(bean.magical_critical)));
			data.add(new DnfShowData("闪避", replaceBlankString(bean.stuck_resistance)));
			data.add(new DnfShowData("命中率", replaceBlankString(bean.stuck)));
			data.add(new DnfShowData("HP_上限", replaceBlankString(bean.hp_max)));
			data.add(new DnfShowData("MP_上限", replaceBlankString(bean.mp_max)));
			data.add(new DnfShowData("属性攻击", replaceBlankString(bean.elemental_property)));
			data.add(new DnfShowData("属性强化", replaceBlankString(bean.all_elemental_attack)));
			data.add(new DnfShowData("属性抗性", replaceBlankString(bean.all_elemental_resistance)));
			data.add(new DnfShowData("附加技能", replaceBlankString(bean.skill_levelup)));
			data.add(new DnfShowData("说明", replaceBlankString(bean.description1)));
		}
		return data;
	}
	
	/**
	 * 替换空字符串
	 * @param str
	 * @return
	 */
	private String replaceBlankString(String str){
		// Empty strings, null, and the literal text "null" all become the placeholder 无.
		if(TextUtils.isEmpty(str)||str.equals("null")){
			str = "无";
		}else{
			// For multi-valued text only the first '#'-separated part is kept: "12#15" gives "12".
			// "#5" gives an empty string, and a string of only '#' characters splits to an empty
			// array and also becomes empty.
			if(str.contains("#")){
				String[] strArray = str.split("#");
				str = strArray.length > 0 ? strArray[0] : "";//只要有无差别的值
			}
		}
		return str;
	}

	/**
	 * Holds one label and its value. Because the class is non-static, each instance needs an
	 * enclosing DnfDbParser, which parseDataBean supplies implicitly.
	 */
	public class DnfShowData {
		private String key;
		private String value;

		public DnfShowData(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
