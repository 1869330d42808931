/*
 * Shows the defense sets from COCService.getDefenseSetList in a grid, and a tap on a cell opens
 * DefenseDetailsActivity for that set. settingInfo sets the title and a back handler, initView
 * finds the grid in the inflated content, and initData builds the adapter and loads the rows into
 * it, so initView has to run before initData. Each row is a map whose "id" and "image_text" values
 * are passed on as the "id" and "name" extras.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * 防御套装列表
 */
public class DefenseSetActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 显示选择的物品列表的GridView控件
     */
    private GridView gridView = null;
    /**
     * GridView适配器
     */
    private GridItemAdapter<Map<String,Object>> adapter = null;
    /**
     * GridView数据源查询工具
     */
    private COCService dataSource;

    /**
     * 配置标题栏
     */
    @Override
    protected void settingInfo() {
        titleName = mResources.getString(R.string.defenseset_title);
        // The left title button closes the screen; the right one does nothing here.
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setLeftClick(View v) {
                finish();
            }
            @Override
            public void setRightClick(View v) {

            }
        };
    }

    @Override
    protected void initView() {
        // Only the content area is inflated here; the title bar comes from settingInfo.
        setCyouContentView(R.layout.activity_group);
        gridView = (GridView) contentLayout.findViewById(R.id.groupGv);
    }

    @Override
    protected void initData() {
        //根据业务设定显示所需要的物品数据
        GridStyle style = GridStyle.GRID_STYLE1;
        // GRID_STYLE1 and the item layout name decide how each cell is drawn, and cell images load
        // through the application's shared image loader.
        GridCellAdapter cellAdapter = new GridCellAdapter(mContext, style, "video_grid_item.xml", mApp.imageLoader);
        dataSource = new COCService(mApp.getDb());
        List<Map<String,Object>> gridData = dataSource.getDefenseSetList();
        gridView.setOnItemClickListener(this);
        adapter = new GridItemAdapter<Map<String,Object>>(mInflater, cellAdapter);
        gridView.setAdapter(adapter);
        adapter.setItems(gridData);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the grid with id groupGv are handled; any other AdapterView falls
        // through the switch and nothing happens.
        switch(parent.getId()){
            case R.id.groupGv:
                Map<String, Object> item = (Map<String, Object>) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, DefenseDetailsActivity.class);
                // A row without an "id" or "image_text" value makes toString throw here, so every
                // row from getDefenseSetList needs both keys.
                intent.putExtra("id", item.get("id").toString());
                intent.putExtra("name", item.get("image_text").toString());
                startActivity(intent);
                break;
        }
    }
}
