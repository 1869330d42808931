/*
 * Shows a grid of attack items loaded from the local database through COCService.getAttackList,
 * drawn in the first grid style. Tapping a cell opens AttackDetailActivity with the cell's
 * image_text as the name extra, which that screen uses as its title and lookup key.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.cyframeandroid.util.ViewStyle.GridStyle;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.GridCellAdapter;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

public class AttackActivity extends BaseActivity implements
OnItemClickListener {
	private GridView gridView = null;
	private GridItemAdapter<Map<String, Object>> gridAdapter = null;
	private COCService dataSource;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.attack_title);
		rightDrawable = R.drawable.selector_search_bt;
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
		setCyouContentView(R.layout.activity_group);

		gridView = (GridView) contentLayout.findViewById(R.id.groupGv);
		
	}

	@Override
	protected void initData() {
		GridCellAdapter cellAdapter = new GridCellAdapter(mContext,
				GridStyle.GRID_STYLE1, "video_grid_item.xml", mApp.imageLoader);
		dataSource = new COCService(mApp.getDb());
		// Read directly on the calling thread; the returned list goes to the adapter unchanged.
		List<Map<String, Object>> dataList = dataSource.getAttackList();
		gridView.setOnItemClickListener(this);
		gridAdapter = new GridItemAdapter<Map<String, Object>>(
				mInflater, cellAdapter);
		gridView.setAdapter(gridAdapter);

		gridAdapter.setItems(dataList);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from groupGv are handled; other sources fall to default and do nothing.
		switch (parent.getId()) {
		case R.id.groupGv:
			// position indexes the adapter's items, which is the same list set from getAttackList.
			Map<String, Object> selectStyleItem = gridAdapter.getItem(position);
			Intent intent = new Intent();
			intent.setClass(mContext, AttackDetailActivity.class);
			// image_text is read without a null check, so every row must carry it.
			String name = selectStyleItem.get("image_text").toString();
			intent.putExtra("name", name);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

}
