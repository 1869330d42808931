/*
 * Shows the video home grid of three fixed cells, built from icon ids and two resource arrays,
 * much like the strategy overview screen. Tapping a cell clears its message count and opens
 * VideoDetailActivity with the cell's int type id and its title, and onResume redraws the grid so
 * the cleared count shows on return.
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
 * <p>视频主页面
 */
public class VideoActivity extends BaseActivity implements AdapterView.OnItemClickListener  {
	private GridView gridView = null;// grid对象//视频一览网格
	private int[] iconIds = {  R.drawable.ic_shipin, R.drawable.ic_zhanshu,
			R.drawable.ic_boss };
	/**
	 * All three counts start at zero and are never changed here, so every cell begins with a count
	 * of 0.
	 */
	private int messageCounts[] = new int[3];// 消息数目
	private String[] titles;
	private int typeIds[];
	private GridItemAdapter<Map<String, Object>> adapter = null; // 适配器
	/**
	 * The same map objects go to the adapter, so changing one in onItemClick changes what the grid
	 * shows.
	 */
	private List<Map<String, Object>> items = null; // 网格数据


	@Override
	protected void settingInfo() {
		this.titleName = this.mResources.getString(R.string.video_title);
		this.myTitleListener = new VideoTitleListener(this);
	}
	

	@Override
	protected void initView()
	{
		setCyouContentView(R.layout.activity_group);
				gridView = (GridView) contentLayout
				.findViewById(R.id.groupGv);
	}
	
	@Override
	protected void initData() {
		
		GridCellAdapter cellAdapter = new GridCellAdapter(
				mContext, GridStyle.GRID_STYLE3,
				"video_grid_item.xml", this.mApp.imageLoader);
		titles = mResources.getStringArray(R.array.channel_item_video);
		typeIds=mResources.getIntArray(R.array.video_type_id);
		
		items = new ArrayList<Map<String, Object>>();
		// The loop is bounded by iconIds, so both resource arrays need at least three entries.
		for (int i = 0; i < iconIds.length; i++) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("image_id", iconIds[i]);
			map.put("image_text", titles[i]);
			map.put("type_id", typeIds[i]);
			map.put("message_text", messageCounts[i]);
			items.add(map);
		}
		
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(this.mInflater,cellAdapter);
		gridView.setAdapter(adapter);
		adapter.setItems(items);
		
	}


	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		switch (parent.getId()) {

			case R.id.groupGv:
				Map<String, Object> map = this.adapter.getItem(position);
				int intTypeId = (Integer) map.get("type_id");
				map.put("message_text", 0);
				Intent intent = new Intent();
				intent.setClass(this.mContext, VideoDetailActivity.class);
				// The type goes as an int, and VideoDetailActivity reads it with getIntExtra. A
				// value of 1 there selects a different adapter constructor.
				intent.putExtra("type", intTypeId);
				intent.putExtra("titleName",
						map.get("image_text").toString());
				startActivity(intent);
				break;		

		}
	}
	
	protected void onResume() {
		super.onResume();
		// Redraws the cells so that any message_text reset in onItemClick is visible after
		// returning from the detail screen.
		adapter.notifyDataSetChanged();
	}
	
	
}
