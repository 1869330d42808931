/*
 * Menu screen with a fixed two-cell grid: one cell opens ArmActivity and the other opens
 * AttackActivity. The rows are built in code rather than loaded, each holding an image_text label
 * and an image_url. The click handler maps grid positions to the two activities.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ArmAndAttackActivity extends BaseActivity implements
		OnItemClickListener {
	private GridView gridView = null;
	private GridItemAdapter<Map<String, Object>> gridAdapter = null;

	@Override
	protected void settingInfo() {
		// The title is a literal here, while the other screens take theirs from string resources.
		titleName = "兵种道具";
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
		// Order matters: the click handler treats index 0 as the troop entry and index 1 as the
		// attack entry, so any change to the order of these adds must be matched there.
		List<Map<String, Object>> dataList=new ArrayList<Map<String,Object>>();
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("image_text","兵种图鉴");
		item.put("image_url","http://img.example/2014/bb/2014/01/16/Rifleman_Troop.png");
		dataList.add(item);
		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("image_text","攻击道具");
		item2.put("image_url","http://img.example/2014/bb/2014/01/16/Artillery.png");
		dataList.add(item2);
		gridView.setOnItemClickListener(this);
		gridAdapter = new GridItemAdapter<Map<String, Object>>(
				mInflater, cellAdapter);
		gridView.setAdapter(gridAdapter);

		gridAdapter.setItems(dataList);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.groupGv:
			// Positions are tied to the two rows added in initData; any other position starts
			// nothing.
			if(position == 0){
				Intent intent = new Intent(this,ArmActivity.class);
				startActivity(intent);
			}
			else if(position == 1){
				Intent intent2 = new Intent(this,AttackActivity.class);
				startActivity(intent2);
			}
			
			break;

		default:
			break;
		}
		
	}

}
