/*
 * Shows the strategy overview as a grid of three fixed cells, built from local icon ids and two
 * string and int resource arrays. Tapping any cell clears its message count and opens
 * NewsListActivity, passing the cell's type id as the news kind. onResume redraws the grid so the
 * cleared count shows on return.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>攻略一览页面
 */
public class StrategyFormationActivity extends BaseActivity implements
		android.widget.AdapterView.OnItemClickListener {
	private GridView gridView=null;//攻略一览网格
	private String keys[];
	private int typeIds[];
	// 攻略一览
	private int[] iconIds = { R.drawable.ic_zhenxing,
			R.drawable.ic_ziyuandao, R.drawable.ic_fangyu };
	private GridItemAdapter<Map<String, Object>> adapter = null;

	/**
	 * All seven entries start at zero and are never raised here; only the first three are read,
	 * one per icon.
	 */
	private int messageCounts[] = new int[7];// 消息数目

	
	protected void settingInfo() {
		this.titleName = this.mResources.getString(R.string.strategyform_title);
		this.myTitleListener = new StrategyFormationTitleListener(this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_group);
		gridView = (GridView) contentLayout
				.findViewById(R.id.groupGv);
	}

	@Override
	protected void initData() {
		GridCellAdapter cellAdapter = new GridCellAdapter(
				mContext, GridStyle.GRID_STYLE3,
				"video_grid_item.xml", this.mApp.imageLoader);
		keys = mResources.getStringArray(R.array.strategyform_key);
		typeIds=mResources.getIntArray(R.array.strategyform_value);
		
		List<Map<String, Object>> channels = new ArrayList<Map<String, Object>>();
		// The loop is bounded by iconIds, so strategyform_key and strategyform_value each need at
		// least three entries or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < iconIds.length; i++) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("image_id", iconIds[i]);
			map.put("image_text", keys[i]);
			map.put("type_id", typeIds[i]);
			map.put("message_text", messageCounts[i]);
			channels.add(map);
		}
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(this.mInflater,cellAdapter);
		gridView.setAdapter(adapter);
		adapter.setItems(channels);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int intTypeId=0;
		switch (parent.getId()) {

			case R.id.groupGv:
				Map<String, Object> map = this.adapter.getItem(position);
				 intTypeId = (Integer) map.get("type_id");
				
				// This switch has only a default branch, so every type id takes the same path.
				switch (intTypeId) {
			
				default:
					// Writes into the adapter's own item map, so the next notifyDataSetChanged in
					// onResume shows the count as 0.
					map.put("message_text", 0);
					Intent intent = new Intent();
					intent.setClass(this.mContext, NewsListActivity.class);
					// The type id is sent as a String, and "type" is fixed at 1 for every cell.
					intent.putExtra("newsKinds", String.valueOf(intTypeId));
					intent.putExtra("titleName",
							map.get("image_text").toString());
					intent.putExtra("type", 1);
					startActivity(intent);
					break;
				}
				break;		
		}
	}
	
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
}
