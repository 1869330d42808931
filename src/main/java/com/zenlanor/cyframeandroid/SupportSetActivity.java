/*
 * Shows the equipment-set grid, reading its rows from the app database through COCService rather
 * than from fixed resources. Tapping a cell opens SupportSetDetailsActivity, passing the row's
 * "id" and display name.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * <p>设装页面
 */
public class SupportSetActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private GridView gridView=null;//设装网格
	private GridItemAdapter<Map<String, Object>> adapter = null;
	private COCService repository;
	
	@Override
	protected void settingInfo() {
		this.titleName=this.mResources.getString(R.string.warset_title);
		this.myTitleListener=new SupportSetTitleListener(this);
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
				mContext, GridStyle.GRID_STYLE1,
				"video_grid_item.xml", this.mApp.imageLoader);
		 // Each row map from getWarSetList must hold "id" and "image_text" keys, because
		 // onItemClick calls toString on both.
		 repository =new COCService(this.mApp.getDb());
		List<Map<String, Object>> channels =repository.getWarSetList();
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(this.mInflater,cellAdapter);
		gridView.setAdapter(adapter);
		adapter.setItems(channels);
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
			case R.id.groupGv:
				Map<String, Object> map = adapter
					.getItem(position);
				Intent intent = new Intent();
				intent.setClass(this.mContext, SupportSetDetailsActivity.class);
				// Both values are passed as Strings; SupportSetDetailsActivity reads them back
				// with getString.
				intent.putExtra("id", map.get("id").toString());
				intent.putExtra("name",
						map.get("image_text").toString());
				startActivity(intent);
				break;
		}
	}
}
