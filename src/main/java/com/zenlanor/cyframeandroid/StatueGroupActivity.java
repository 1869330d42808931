/*
 * Grid of the four crystal statues for one size. The size label arrives in the "name" extra and
 * becomes the title. The title is compared exactly with the three size labels sent by
 * StatueActivity to choose local drawable resources for the four cells. Tapping a cell opens
 * StatueDetailActivity with the same label and the cell's 1-based position as the statue type.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 雕像列表界面
 * */
public class StatueGroupActivity extends BaseActivity implements
		OnItemClickListener {
	private GridView gridView;
	private GridItemAdapter<Map<String, Object>> adapter;

	@Override
	protected void settingInfo() {
		titleName = getIntent().getStringExtra("name");
		rightDrawable = R.drawable.selector_search_bt;
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.slide_windows_right);
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_group);
		gridView = (GridView) contentLayout.findViewById(R.id.groupGv);
	}

	@Override
	protected void initData() {
		
		GridCellAdapter adapterCell = new GridCellAdapter(
				mContext, GridStyle.GRID_STYLE1,
				"video_grid_item.xml", mApp.imageLoader);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Resource ids stay 0 when the title matches none of the three labels.
		int defaultlv = 0, defaulthong = 0, defaultlan = 0, defaultzi = 0;
		Map<String, Object> item = new HashMap<String, Object>();
		// equals needs the exact label text sent by StatueActivity; any other title keeps the zero
		// ids.
		if (titleName.equals("大雕像")){
			defaultlv = R.drawable.shuijing_big_lv;
			defaulthong = R.drawable.shuijing_big_hong;
			defaultlan = R.drawable.shuijing_big_lan;
			defaultzi = R.drawable.shuijing_big_zi;
		}else if (titleName.equals("中雕像")){
			defaultlv = R.drawable.shuijing_lv;
			defaulthong = R.drawable.shuijing_hong;
			defaultlan = R.drawable.shuijing_lan;
			defaultzi = R.drawable.shuijing_zi;
		}else if (titleName.equals("小雕像")){
			defaultlv = R.drawable.shuijing_small_lv;
			defaulthong = R.drawable.shuijing_small_hong;
			defaultlan = R.drawable.shuijing_small_lan;
			defaultzi = R.drawable.shuijing_small_zi;
		}
		// The order of the four cells here fixes the type number sent on tap: 1 for the first cell
		// through 4 for the last.
		item.put("image_text", "绿水晶雕像");
		item.put("image_id", defaultlv);
		list.add(item);
		item = new HashMap<String, Object>();
		item.put("image_text", "红水晶雕像");
		item.put("image_id", defaulthong);
		list.add(item);
		item = new HashMap<String, Object>();
		item.put("image_text", "蓝水晶雕像");
		item.put("image_id", defaultlan);
		list.add(item);
		item = new HashMap<String, Object>();
		item.put("image_text", "紫水晶雕像");
		item.put("image_id", defaultzi);
		list.add(item);
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(mInflater,
				adapterCell);
		gridView.setAdapter(adapter);
		adapter.setItems(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.groupGv:
			Intent intent = new Intent(this,StatueDetailActivity.class);
			intent.putExtra("name", titleName);
			// The position is turned into a 1-based type; for example, the third cell, at position
			// 2, sends type 3, which selects the third case in StatueDetailActivity's switch.
			intent.putExtra("type", position + 1);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
