package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.data.DecorationData;
import com.zenlanor.cyframeandroid.util.GridConfig.GridStyle;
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
	private DecorationData repository;
	
	@Override
	protected void initTitle() {
		this.titleText=this.res.getString(R.string.warset_title);
		this.titleBarListener=new SupportSetTitleListener(this);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_group);
		gridView = (GridView) rootView
				.findViewById(R.id.groupGv);
	}

	@Override
	protected void initData() {
		GridCellAdapter cellAdapter = new GridCellAdapter(
				context, GridStyle.GRID_STYLE1,
				"video_grid_item.xml", this.appConfig.screenWidth);
		 repository =new DecorationData(this.appConfig.getDatabase());
		// Grid cells come from the local database.
		List<Map<String, Object>> channels =repository.getItemList();
		gridView.setOnItemClickListener(this);
		adapter = new GridItemAdapter<Map<String, Object>>(this.inflater,cellAdapter);
		gridView.setAdapter(adapter);
		adapter.setItems(channels);
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from groupGv are handled.
		switch (parent.getId()) {
			case R.id.groupGv:
				Map<String, Object> map = (Map<String, Object>) adapter
					.getItem(position);
				Intent intent = new Intent();
				intent.setClass(this.context, SupportSetDetailsActivity.class);
				// Every row needs non-null "id" and "image_text", or toString throws. The id is
				// passed on as a String.
				intent.putExtra("id", map.get("id").toString());
				intent.putExtra("name",
						map.get("image_text").toString());
				startActivity(intent);
				break;
		}
	}
}
