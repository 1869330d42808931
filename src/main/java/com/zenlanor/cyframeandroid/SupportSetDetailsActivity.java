/*
 * Shows the details of one equipment set in a list with sticky headers. The set name comes from
 * the intent extras and selects which detail query fills the list.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter2;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * 
 * <p>功能描述：设装详情页面
 */
public class SupportSetDetailsActivity extends BaseActivity {
	private String id;
	private StickyListHeadersListView listView;
	private ArmDetailAdapter2 adapter;

	@Override
	protected void settingInfo() {
		// The caller must supply extras; getExtras returns null otherwise and this line throws.
		this.titleName=this.getIntent().getExtras().getString("name");
		this.id=this.getIntent().getExtras().getString("id");
		this.rightDrawable=R.drawable.selector_search_bt;
		this.myTitleListener=new SupportSetDetailsTitleListener(SupportSetDetailsActivity.this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_armdetail);
		listView = (StickyListHeadersListView) contentLayout.findViewById(R.id.list); 

	}

	@Override
	protected void initData() {
		 Map<String, Object> armAllMapData;
		 // The query is chosen by the display title, not the id: only the exact title "雕像" uses
		 // the statue query, and every other title uses the resource-set query.
		 if(this.titleName.equals("雕像")){
			 armAllMapData=ActivityRouter.getStatueDetail(this.titleName, this.mContext) ;
		 }else{
			 armAllMapData=ActivityRouter.getResourceSetDetail(this.titleName, this.mContext) ;
		 }

		// The list view itself goes to the adapter along with the data map and the mode value 1.
		adapter = new ArmDetailAdapter2(this, armAllMapData,1,listView);
		listView.setAdapter(adapter);	
	}
}
