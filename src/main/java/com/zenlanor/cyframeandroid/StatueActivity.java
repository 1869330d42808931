/*
 * Menu screen showing three statue sizes as a grid of remote images. The list is built in a fixed
 * order, and onItemClick maps grid positions 0, 1 and 2 back to the same three labels. The chosen
 * label is sent as the "name" extra to StatueGroupActivity, which matches it exactly to pick its
 * drawables.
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
 * 雕像系统界面
 * */
public class StatueActivity extends BaseActivity implements
		OnItemClickListener {
	private GridView gridView;
	private GridItemAdapter<Map<String, Object>> adapter;

	@Override
	protected void settingInfo() {
		titleName = "雕像系统";
		// A search button image is shown on the right, but its click handler is empty.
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
		// The order of entries here is the position order that onItemClick turns back into labels.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("image_text", "大雕像");
		item.put("image_url", "http://img2.cdn.example/2014/bb/2014/01/16/da.png");
		list.add(item);
		item = new HashMap<String, Object>();
		item.put("image_text", "中雕像");
		item.put("image_url",
				"http://img1.cdn.example/2014/bb/2014/01/16/zhong.png");
		list.add(item);
		item = new HashMap<String, Object>();
		item.put("image_text", "小雕像");
		item.put("image_url",
				"http://img1.cdn.example/2014/bb/2014/01/16/xiao.png");
		list.add(item);
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(mInflater,
				adapterCell);
		gridView.setAdapter(adapter);
		// Items are given after the adapter is attached to the grid, so the grid shows them as
		// soon as they are set.
		adapter.setItems(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only taps coming from the statue grid are handled; any other parent id is ignored.
		switch (parent.getId()) {
		case R.id.groupGv:
			String type = "";
			// These labels must match exactly the strings StatueGroupActivity compares its title
			// with; a position outside 0 to 2 sends an empty name.
			if (position == 0){
				type = "大雕像";
			}else if (position == 1){
				type = "中雕像";
			}else if (position == 2){
				type = "小雕像";
			}
			//跳转雕像分组页
			Intent intent = new Intent(this,StatueGroupActivity.class);
			intent.putExtra("name", type);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
