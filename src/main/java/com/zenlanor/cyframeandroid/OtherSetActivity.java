/*
 * Shows the other-set categories from the local database as a grid and opens a screen for the
 * tapped cell. initData reads the list through COCService, binds it with a GridItemAdapter that
 * draws cells through a GridCellAdapter, and registers this activity as the click listener. Every
 * cell but the last opens OtherSetDetailsActivity with its id and name; the last opens
 * DecorationActivity.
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

public class OtherSetActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private GridView gridView = null;
	private GridItemAdapter<Map<String, Object>> adapter = null;
	private COCService dataSource;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.otherset_title);
		myTitleListener = new OtherSetListener(OtherSetActivity.this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_group);
		gridView = (GridView) contentLayout.findViewById(R.id.groupGv);
	}

	@Override
	protected void initData() {
		// Cells use the video_grid_item.xml layout from the assets.
		GridCellAdapter gridCellAdapter = new GridCellAdapter(mContext,
				GridStyle.GRID_STYLE1, "video_grid_item.xml",
				mApp.imageLoader);
		// Data comes from the app database through mApp.getDb(), not from the network.
		dataSource = new COCService(mApp.getDb());
		List<Map<String, Object>> dataList = dataSource.getOtherSetList();
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(
				mInflater, gridCellAdapter);
		gridView.setAdapter(adapter);
		// Items are set after the adapter is attached, so the grid shows them as soon as setItems
		// runs.
		adapter.setItems(dataList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from groupGv are handled.
		switch (parent.getId()) {
		case R.id.groupGv:
			// The row data is used only for the cells before the last one.
			Map<String, Object> data = adapter.getItem(position);
			Intent intent = new Intent();
			// The last position is special, so the order of getOtherSetList matters. With 5
			// items, position 4 opens DecorationActivity with no extras.
			if (position == adapter.getCount() - 1) {
				intent.setClass(mContext, DecorationActivity.class);
			} else {
				intent.setClass(mContext, OtherSetDetailsActivity.class);
				// id and image_text must be non-null; the details screen reads them as "id" and
				// "name".
				intent.putExtra("id",data.get("id").toString());
				intent.putExtra("name", data.get("image_text").toString());
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
