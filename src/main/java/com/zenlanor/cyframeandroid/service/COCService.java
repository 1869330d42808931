/*
 * Serves equipment data and other game data from a FinalDb SQLite database. Most list getters
 * delegate to COCFunction, while the equipment methods query the item table directly. getEquipList
 * applies the static filterItems set through setFilterItems, narrowing the list by id with
 * getEquipsByCondition or getEquipsCondition. getEquipById assembles a detail bean from one item
 * row, the rows listed in its buildsinto column, and a recipe tree built by the recursive
 * getEquationById. Multi-valued columns such as buildsinto and recipe hold ids separated by '#'.
 */
package com.zenlanor.cyframeandroid.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zenlanor.cyframeandroid.bean.EquipBean;
import com.zenlanor.cyframeandroid.bean.FormulaEntity;
import com.zenlanor.cyframeandroid.model.FilterItem;
import com.zenlanor.cyframeandroid.parser.COCFunction;
import com.zenlanor.cyframeandroid.parser.HomeImagesParser;
import com.zenlanor.cyframeandroid.parser.MainCountParser;
import com.zenlanor.cyframeandroid.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class COCService {
	private FinalDb myDb = null;
	private COCFunction function;

	public COCService() {
	}

	public COCService(FinalDb db) {
		this.myDb = db;
		function = new COCFunction(myDb);
	}
	
	/**
	 * 获取兵种列表
	 * @return
	 */
	public List<Map<String, Object>> getArmList() {
		return function.getArmList();
	}
	
	/**
	 * 获取攻击力列表
	 * @return
	 */
	public List<Map<String, Object>> getAttackList() {
		return function.getAttackList();
	}
	
	/**
	 * 获取装备列表
	 * 
	 * @return
	 */
	public List<Map<String, Object>> getEquipList() {
		// filterItems is static, so filters set from one place affect every instance until
		// setFilterItems is called again, for example with null.
		if (filterItems != null) {
			return filterEquips(function.getEquipList());
		}
		return function.getEquipList();
	}

	/** 装备列表的筛选项（EquipActivity的筛选菜单），之后的getEquipList按它过滤 */
	private static List<FilterItem> filterItems;

	public static void setFilterItems(List<FilterItem> items) {
		filterItems = items;
	}

	/**
	 * 只留下符合每个筛选项的装备：分类列中含有该类型，类型为空时分类列不为空；分类为空的筛选项（全部）不过滤
	 */
	private List<Map<String, Object>> filterEquips(List<Map<String, Object>> list) {
		// Each filter removes items from the same list in turn, so an item survives only if it
		// passes every filter.
		for (FilterItem f : filterItems) {
			if (TextUtils.isEmpty(f.getCategory())) {
				continue;
			}
			// With no type key, the call uses -1 and 0 so that neither map nor type is restricted
			// and only a non-empty category column is required; otherwise the type key must be one
			// of the '#'-separated values in the category column.
			Set<String> ids = TextUtils.isEmpty(f.getTypeKey()) ? getEquipsByCondition(-1, 0, f.getCategory()).keySet()
					: getEquipsCondition(f.getTypeKey(), f.getCategory()).keySet();
			for (Iterator<Map<String, Object>> it = list.iterator(); it.hasNext();) {
				// The list returned by COCFunction is changed in place through the iterator, and
				// ids are compared with the row's "id" value.
				if (!ids.contains(it.next().get("id"))) {
					it.remove();
				}
			}
		}
		return list;
	}

	/**
	 * 根据关键字查获取列表
	 * 
	 * @param name
	 * @return
	 */
	public List<Map<String, Object>> getEquipListByName(String name) {
		return function.getEquipListByName(name);
	}

	/**
	 * 根据id查询装备的具体信息
	 * 
	 * @param id
	 * @return
	 */
	public EquipBean getEquipById(String id) {
		DbModel model = findItemById(id);
		EquipBean equip = new EquipBean();
		equip.setId(model.getString("id"));
		equip.setIcon(model.getString("iconpath") + model.getString("itemicon"));
		// Stored descriptions use '#' as the line separator, which is turned into newlines for
		// display.
		equip.setDescription(model.getString("basicattribute").replaceAll("#",
				"\n"));
		equip.setName(model.getString("name"));
		equip.setPrice(model.getString("itemcost"));
		equip.setSell(model.getString("itemsell"));
		// buildsinto holds the '#'-separated ids of the items this one can be built into.
		String[] hcIds = CommonUtils.splitString(model
				.getString("buildsinto"), "#");
		equip.setCanHeCheng(getEquipCanBe(hcIds));
		equip.setEquation(getEquationById(id));
		return equip;
	}

	/**
	 * 根据id来查询能这个id的装备作为材料
	 * @param hcIds
	 * @return
	 */
	private List<EquipBean> getEquipCanBe(String[] hcIds) {
		List<EquipBean> data = new ArrayList<EquipBean>();
		if (hcIds != null) {
			StringBuilder sql = new StringBuilder();
			sql.append("select * from item where id in (");
			// Adds one placeholder per id, so three ids give "in (?,?,?)", and the ids themselves
			// are bound as arguments.
			for (int i = 0; i < hcIds.length; i++) {
				sql.append("?");
				if (i == hcIds.length - 1) {
					sql.append(")");
				} else {
					sql.append(",");
				}
			}
			List<DbModel> models = myDb.findDbModelListBySQL(sql.toString(), hcIds);
			if (models != null && models.size() > 0) {
				for (int i = 0; i < models.size(); i++) {
					DbModel model = models.get(i);
					EquipBean tmp = new EquipBean();
					tmp.setId(model.getString("id"));
					tmp.setIcon(model.getString("iconpath")
							+ model.getString("itemicon"));
					tmp.setName(model.getString("name"));
					data.add(tmp);
				}
			}
		}
		return data;
	}

	/**
	 * 根据传入的id查询对应合成顺序
	 * 
	 * @param id
	 * @return
	 */
	private FormulaEntity getEquationById(String id) {
		FormulaEntity entity = new FormulaEntity();
		// Each recipe id becomes a child node and the recursion continues until an item has an
		// empty recipe; for example, recipe "12#15" adds two children. An id with no row yields an
		// entity with no id or icon.
		DbModel model = findItemById(id);
		if (model != null) {
			entity.setId(model.getString("id"));
			entity.setIcon(model.getString("iconpath")
					+ model.getString("itemicon"));
			String recipe = model.getString("recipe");
			if (!TextUtils.isEmpty(recipe)) {
				String[] recipes = CommonUtils.splitString(recipe, "#");
				if (recipes != null && recipes.length > 0) {
					for (String s : recipes) {
						entity.addNode(getEquationById(s));
					}
				}
			}
		}
		return entity;
	}

	/**
	 * Returns the first row for the id, or null when there is none.
	 */
	private DbModel findItemById(String id) {
		List<DbModel> models = myDb.findDbModelListBySQL(
				"select * from item where id = ?", new String[] { id });
		if (models == null || models.isEmpty()) {
			return null;
		}
		return models.get(0);
	}

	public Map<String, String> getCampHead(int level) {
		return function.getCampHead(level);
	}

	public List<Map<String, Object>> getWarSetList() {
		return function.getWarSetList();
	}

	public List<Map<String, Object>> getDefenseSetList() {
		return function.getDefenseSetList();
	}

	public List<Map<String, Object>> getResourceSetList() {
		return function.getResourceSetList();
	}

	public List<Map<String, Object>> getOtherSetList() {
		return function.getOtherSetList();
	}

	public Map<String, Object> getMainCount(String jsonStr) {
	    // A new parser is created for every call and the JSON string is handed to it unchanged.
	    MainCountParser parser = new MainCountParser();
	    return parser.parseJSON(jsonStr);
	}
	
	public Map<String, Object> getMainAdvList(String jsonStr) {
	    HomeImagesParser parser=new HomeImagesParser();
        return parser.parseJSON(jsonStr);
    }
	
	public List<Map<String, Object>> getDecorationList() {
	    return function.getDecorationList();
	}
	
	/**
	 * 根据地图、类型、部件数据来筛选装备
	 * @param mapIndex
	 * @param typeIndex
	 * @param propColumn
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public Map<String, EquipBean> getEquipsByCondition(int mapIndex,int typeIndex,String propColumn){
	    StringBuilder sb=new StringBuilder();
	    sb.append("select * from item ");
	    // -1 means any map. The match is a substring test, so mapIndex 1 also matches a maps value
	    // such as "11".
	    if(mapIndex!=-1){
	        sb.append("where maps like '%").append(mapIndex).append("%' ");
	    }
	    
	    // 0 means any item type.
	    if(typeIndex!=0){
	        // The generated text is checked for "where" so that the first condition opens the
	        // clause and later ones join it with "and".
	        if(!sb.toString().contains("where")){
                sb.append("where itemtype = '").append(typeIndex).append("' ");
            }else{
                sb.append("and itemtype = '").append(typeIndex).append("' ");
            }
	    }
	    
	    if(!TextUtils.isEmpty(propColumn)){
	        if(!sb.toString().contains("where")){
                // propColumn is a column name placed directly into the SQL; the condition keeps
                // rows whose value in that column is not an empty string.
                sb.append("where "+propColumn+" != \"\"");
            }else{
                sb.append("and "+propColumn+" != \"\"");
            }
	    }
	    // Results are keyed by id, which lets filterEquips test membership through keySet().
	    Map<String,EquipBean> data=new HashMap<String,EquipBean>();
	    String sql=sb.toString();
	    List<DbModel> models=myDb.findDbModelListBySQL(sql);
        for(DbModel m:models){
            EquipBean equip=new EquipBean();
            String id=m.getString("id");
            equip.setId(id);
            equip.setName(m.getString("name"));
            equip.setIcon(m.getString("iconpath")+m.getString("itemicon"));
            data.put(id, equip);
        }
	    return data;
	}
	
	public Map<String,EquipBean> getEquipsCondition(String keyWords,String column){
	    Map<String,EquipBean> data=new HashMap<String,EquipBean>();
        // column 中以 # 分隔的任一项等于 keyWords
        String sql="select * from item where "+column+
                " like ? or "+column+" like ? or "+
                column+" like ? or "+column+" like ?";
        // For keyWords "3", the four patterns match "3#5" (first), "5#3" (last), "5#3#7" (middle)
        // and "3" (whole value), but not "5#13".
        String[] args=new String[]{keyWords+"#%","%#"+keyWords,"%#"+keyWords+"#%",keyWords};
                
        List<DbModel> models=myDb.findDbModelListBySQL(sql,args);
        for(DbModel m:models){
            EquipBean equip=new EquipBean();
            String mId=m.getString("id");
            equip.setId(mId);
            equip.setName(m.getString("name"));
            equip.setIcon(m.getString("iconpath")+m.getString("itemicon"));
            data.put(mId, equip);
        }
        return data;
	}
}
