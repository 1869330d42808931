package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.data.DecorationData;
import com.zenlanor.cyframeandroid.util.LayoutStyles.GridStyle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * Grid of arm items from the app's data source; tapping one opens its detail screen.
 */
public class ArmActivity extends BaseActivity implements
		OnItemClickListener {
	private GridView gridView = null;
	private GridItemAdapter<Map<String, Object>> gridAdapter = null;
	private DecorationData dataSource;

	@Override
	protected void initTitleBar() {
		titleText = resources.getString(R.string.arm_title);
		rightButtonRes = R.drawable.selector_search_bt;
		backListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.activity_group);

		gridView = (GridView) contentView.findViewById(R.id.groupGv);
	}
	
	@Override
	protected void initData() {
		GridCellAdapter cellAdapter = new GridCellAdapter(context,
				GridStyle.GRID_STYLE1, "video_grid_item.xml", appData.displayOptions);
		dataSource = new DecorationData(appData.getDataSource());
		List<Map<String, Object>> dataList = dataSource.getArmItems();
		gridView.setOnItemClickListener(this);
		gridAdapter = new GridItemAdapter<Map<String, Object>>(
				layoutInflater, cellAdapter);
		gridView.setAdapter(gridAdapter);

		gridAdapter.setItems(dataList);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only taps on the group grid are handled; other sources are ignored.
		switch (parent.getId()) {
		case R.id.groupGv:
			// The tapped map must hold image_text. It is sent as the name extra, which
			// ArmDetailsActivity uses as both title and lookup key.
			Map<String, Object> selectStyleItem = gridAdapter.getItem(position);
			Intent intent = new Intent();
			intent.setClass(context, ArmDetailsActivity.class);
			String name = selectStyleItem.get("image_text").toString();
			intent.putExtra("name", name);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}
