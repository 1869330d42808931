package com.zenlanor.cyframeandroid;

import android.os.Bundle;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter2;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

public class DefenseDetailsActivity extends BaseActivity {
	private String defenseId;
	private StickyListHeadersListView stickyList;
	private ArmDetailAdapter2 adapter;
	@Override
	protected void settingInfo() {
		// Needs the "name" and "id" extras. The name becomes the title, which initData also uses
		// as the key for the detail data, so settingInfo must run first.
		Bundle extras = getIntent().getExtras();
		titleName=extras.getString("name");
		defenseId=extras.getString("id");
		rightDrawable=R.drawable.selector_search_bt;
		myTitleListener=new DefenseNavigationListener(this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_armdetail);
		stickyList = (StickyListHeadersListView) contentLayout.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		// Detail data is looked up by the title, not by defenseId.
		Map<String, Object> data = ActivityRouter.getResourceSetDetail(titleName, mContext);
		adapter = new ArmDetailAdapter2(this, data,1, stickyList);
		stickyList.setAdapter(adapter);
	}

}
