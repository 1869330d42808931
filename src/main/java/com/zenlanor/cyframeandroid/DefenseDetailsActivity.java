package com.zenlanor.cyframeandroid;

import android.os.Bundle;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter2;
import com.zenlanor.cyframeandroid.logic.navigation.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

public class DefenseDetailsActivity extends BaseActivity {
	private String armId;
	private StickyListHeadersListView stickyList;
	private ArmDetailAdapter2 adapter;
	@Override
	protected void initTitle() {
		// Needs the "name" and "id" extras. The name becomes the title, which initData also uses
		// as the key for the detail data, so initTitle must run first.
		Bundle extras = getIntent().getExtras();
		title=extras.getString("name");
		armId=extras.getString("id");
		rightImage=R.drawable.selector_search_bt;
		navigationListener=new DefenseNavigationListener(this);
	}

	@Override
	protected void initView() {
		setContentLayout(R.layout.activity_armdetail);
		stickyList = (StickyListHeadersListView) rootView.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		// Detail data is looked up by the title, not by armId.
		Map<String, Object> data = ActivityRouter.getDetailData(title, context);
		adapter = new ArmDetailAdapter2(this, data,1, stickyList);
		stickyList.setAdapter(adapter);
	}

}
