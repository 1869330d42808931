/*
 * Lists equipment in a grid and offers a name search and a filter popup, which the right title
 * button opens. initView wires the search box and builds the popup through initMenus. initData
 * creates the COCService and adapter that the search callback and the popup's dismiss handler both
 * use, so neither may fire before initData. When the popup closes, the entry checked in
 * multTypesMenu is passed to COCService.setFilterItems as a one-item list and getEquipList is
 * reloaded. A touch on the grid or the back key closes the popup, and tapping a cell opens
 * EquipDetailActivity with the row's "id".
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.model.FilterItem;
import com.zenlanor.cyframeandroid.bean.EquipBean;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.CYouMenuCheckBox;
import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 装备列表
 */
public class EquipActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 显示选择的物品列表的GridView控件
     */
    private GridView gridView = null;
    /**
     * GridView适配器
     */
    GridItemAdapter<Map<String,Object>> adapter = null;
    /**
     * GridView数据源查询工具
     */
    COCService dataSource;

    /**
     * The search box's click callback replaces the grid rows with the getEquipListByName results
     * for the typed text.
     */
    CYouSeach searchView;

    /**
     * The four checkbox menus live in the popup's content view; the dismiss handler reads the
     * check index of multTypesMenu only.
     */
    CYouMenuCheckBox mapsMenu;
    CYouMenuCheckBox typesMenu;
    CYouMenuCheckBox propTypesMenu;
    CYouMenuCheckBox multTypesMenu;


    /**
     * 地图列表汉化
     */
    private String[] mapNames;
    /**
     * 物品类型列表汉化
     */
    private String[] typeNames;
    /**
     * Built by initFilterItems. Index 0 is the all-items entry, and each index matches the same
     * position in multTypeNames, which lets the menu's check index select a FilterItem.
     */
    List<FilterItem> filterItems;
    private String[]  multTypeNames;
    /**
     * Created in initMenus; the null checks in the title listener, the grid touch listener and
     * onKeyDown cover any use before that.
     */
    PopupWindow popupWindow;
    /**
     * 配置标题栏
     */
    @Override
    protected void settingInfo() {
        titleName = mResources.getString(R.string.equip_title);
        rightDrawable = R.drawable.selector_fliter_bt;
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setLeftClick(View v) {
                finish();
            }
            @Override
            public void setRightClick(View v) {
                // The popup is shown only when it is not already visible, so a second tap on the
                // filter button leaves an open popup as it is.
                if (popupWindow == null) return;
                if (!popupWindow.isShowing()) {
                    // Anchored to contentLayout at the top center with no offset.
                    popupWindow.showAtLocation(contentLayout, Gravity.CENTER|Gravity.TOP, 0, 0);
                }
            }
        };
    }

    @Override
    protected void initView() {
        setCyouContentView(R.layout.activity_equip);
        gridView = (GridView) contentLayout.findViewById(R.id.groupGv);
        searchView = (CYouSeach) contentLayout.findViewById(R.id.searchEt);

        searchView.setMyClickListener(new CYouSeach.OnMyClickListener(){
            @Override
            public boolean myclick() {
                // Reads adapter and dataSource, which initData creates, so a search before
                // initData would throw. The result replaces all grid rows.
                adapter.setItems(dataSource.getEquipListByName(searchView.getText()));
                return false;
            }
        });

        initMenus();
    }



    /**
     * Hides the soft keyboard for the search box's window, but only while the input method manager
     * reports it active.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }


    @Override
    protected void initData() {
        //根据业务设定显示所需要的物品数据
        GridStyle style = GridStyle.GRID_STYLE1;
        GridCellAdapter cellAdapter = new GridCellAdapter(mContext, style, "video_grid_item.xml", mApp.imageLoader);
        dataSource = new COCService(mApp.getDb());
        // The same getEquipList call is repeated in the popup's dismiss handler after a filter has
        // been passed to COCService.
        List<Map<String,Object>> gridData = dataSource.getEquipList();
        gridView.setOnItemClickListener(this);
        adapter = new GridItemAdapter<Map<String,Object>>(mInflater, cellAdapter);
        gridView.setAdapter(adapter);
        adapter.setItems(gridData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(parent.getId()){
            case R.id.groupGv:
                Map<String, Object> item = (Map<String, Object>) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, EquipDetailActivity.class);
                // A row with no "id" value makes toString throw here.
                intent.putExtra("id", item.get("id").toString());
                startActivity(intent);
                break;
        }
    }

    private void initMenus() {
        // initFilterItems must run first because it builds multTypeNames, which
        // multTypesMenu.setMenus reads below.
        initFilterItems();
        mapNames = getResources().getStringArray(R.array.equip_fliter_maps);
        typeNames = getResources().getStringArray(R.array.equip_fliter_types);
        String[] propTypesNames = getResources().getStringArray(R.array.equip_fliter_prop_types);
        View contentView = LayoutInflater.from(this).inflate(R.layout.equip_menu, null);
        mapsMenu = (CYouMenuCheckBox) contentView.findViewById(R.id.menu_maps);
        mapsMenu.setMenus(mapNames);
        typesMenu = (CYouMenuCheckBox) contentView.findViewById(R.id.menu_types);
        typesMenu.setMenus(typeNames);
        propTypesMenu = (CYouMenuCheckBox) contentView.findViewById(R.id.menu_prop_types);
        propTypesMenu.setMenus(propTypesNames);
        multTypesMenu = (CYouMenuCheckBox) contentView.findViewById(R.id.menu_mult_types);
        multTypesMenu.setMenus(multTypeNames);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Any touch on the grid closes an open popup. Returning false lets the grid still handle
        // the touch, so scrolling and item clicks keep working.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal applies a filter, whether it came from a grid touch, the back
                // key or an outside touch. The FilterItem at the checked index is wrapped in a
                // one-element list, and the first entry carries empty category and type strings.
                // getCheckIndex must lie between 0 and filterItems.size() - 1, or get throws.
                List<FilterItem> recentFilterItems = new ArrayList<FilterItem>();
                recentFilterItems.add(filterItems.get(multTypesMenu.getCheckIndex()));

                COCService.setFilterItems(recentFilterItems);
                List<Map<String,Object>> gridData = dataSource.getEquipList();
                adapter.setItems(gridData);
            }
        });
    }

    /**
     * Each FilterItem pairs a category from categories with a type key and a display name.
     * categories[1] to categories[6] are used in order, and the last entry has an empty type key.
     * That gives 1 + 4 + 5 + 4 + 6 + 3 + 1 = 24 entries, and multTypeNames copies their names in
     * the same order as the menu labels.
     */
    private void initFilterItems(){
        filterItems = new ArrayList<FilterItem>();
        filterItems.add(new FilterItem("", "", "全部"));
        filterItems.add(new FilterItem(this.categories[1], "consumable", "消耗品"));
        filterItems.add(new FilterItem(this.categories[1], "vision", "视野"));
        filterItems.add(new FilterItem(this.categories[1], "gold_per", "工资装"));
        filterItems.add(new FilterItem(this.categories[1], "trinket", "饰品"));

        filterItems.add(new FilterItem(this.categories[2],"health", "生命值"));
        filterItems.add(new FilterItem(this.categories[2],"health_regen", "生命回复"));
        filterItems.add(new FilterItem(this.categories[2],"armor", "护甲值"));
        filterItems.add(new FilterItem(this.categories[2],"spell_block", "魔法抗性"));
        filterItems.add(new FilterItem(this.categories[2],"tenacity", "韧性"));

        filterItems.add(new FilterItem(this.categories[3],"critical_strike", "暴击"));
        filterItems.add(new FilterItem(this.categories[3],"damage", "伤害"));
        filterItems.add(new FilterItem(this.categories[3],"life_steal", "生命偷取"));
        filterItems.add(new FilterItem(this.categories[3],"attack_speed", "攻击速度"));

        filterItems.add(new FilterItem(this.categories[4],"mana_regen", "法力回复"));
        filterItems.add(new FilterItem(this.categories[4],"spell_damage", "法术强度"));
        filterItems.add(new FilterItem(this.categories[4],"mana", "法力值"));
        filterItems.add(new FilterItem(this.categories[4],"cooldown_reduction", "冷却缩减"));
        filterItems.add(new FilterItem(this.categories[4],"magic_penetration", "法术穿透"));
        filterItems.add(new FilterItem(this.categories[4],"spell_vamp", "法术吸血"));

        filterItems.add(new FilterItem(this.categories[5],"movement", "移动速度"));
        filterItems.add(new FilterItem(this.categories[5],"boots", "鞋"));
        filterItems.add(new FilterItem(this.categories[5],"nonboots_movement", "其他移速"));

        filterItems.add(new FilterItem(this.categories[6],"", "其他"));

        multTypeNames = new String[filterItems.size()];
        for(int i = 0; i < filterItems.size(); i++) {
            multTypeNames[i] = filterItems.get(i).getName();
        }
    }

    /**
     * This field is declared below initFilterItems but is set during construction, before any
     * lifecycle method runs, so initFilterItems can index it. Index 0 is empty, like the all-items
     * entry.
     */
    String[] categories = new String[] {"", "tool", "defense", "attack", "magic", "movement", "other"};

    /**
     * Returns a new set holding only the strings found in both inputs and changes neither
     * argument; for example, {a, b} and {b, c} give {b}.
     */
    private Set<String> intersectSets(Set<String> times, Set<String> sources){
        Set<String> result = new HashSet<String>();//times和sources的交集
        result.clear();
        result.addAll(times);
        result.retainAll(sources);
        return result;
    }

    /**
     * Each name is looked up in objs and becomes a row map with "image_text", "image_url" and
     * "id", the keys the grid cells and onItemClick use. A name missing from objs gives a null
     * bean and throws, and rows follow the set's iteration order.
     */
    private void refreshList(Set<String> names, Map<String,EquipBean> objs){
        Iterator<String> iterator = names.iterator();
        List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
        while(iterator.hasNext()){
            String key = iterator.next();
            EquipBean mapItem = objs.get(key);
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("image_text", mapItem.getName());
            map.put("image_url", mapItem.getIcon());
            map.put("id", key);
            list.add(map);
        }
        adapter.setItems(list);
    }

    /**
     * 点击返回按钮的监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is open, Back only closes it and the event is consumed; otherwise the
        // key goes to the superclass handling.
        if(keyCode== KeyEvent.KEYCODE_BACK&&popupWindow!=null &&popupWindow.isShowing()){
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
 }
