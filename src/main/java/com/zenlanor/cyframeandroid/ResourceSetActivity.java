package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.data.DecorationData;
import com.zenlanor.cyframeandroid.util.StyleConfig.GridStyle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of resource set items. Unlike OtherSetActivity, every cell opens ResourceSetDetailsActivity
 * and no cell is special.
 */
public class ResourceSetActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private GridView gridView = null;
	private GridItemAdapter<Map<String, Object>> adapter = null;
	private DecorationData dataSource;

	@Override
	protected void initTitle() {
		title = resources.getString(R.string.resourceset_title);
		listener = new ResourceSetListener(ResourceSetActivity.this);
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.activity_group);
		gridView = (GridView) contentView.findViewById(R.id.groupGv);
	}

	@Override
	protected void initData() {
		GridCellAdapter gridCellAdapter = new GridCellAdapter(context,
				GridStyle.GRID_STYLE1, "video_grid_item.xml",
				appInfo.assetPath);
		dataSource = new DecorationData(appInfo.getDatabase());
		List<Map<String, Object>> dataList = dataSource.getResourceSetItems();
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(
				layoutInflater, gridCellAdapter);
		gridView.setAdapter(adapter);
		adapter.setData(dataList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.groupGv:
			Map<String, Object> data = adapter.getItem(position);
			Intent intent = new Intent();
			intent.setClass(context, ResourceSetDetailsActivity.class);
			// Both extras must be non-null. The details screen reads only "name".
			intent.putExtra("id",data.get("id").toString());
			intent.putExtra("name", data.get("image_text").toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
