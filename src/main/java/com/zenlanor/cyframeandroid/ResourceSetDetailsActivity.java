/*
 * Shows the detail list of one resource set, chosen by the name extra, in a sticky-header list
 * driven by ArmDetailAdapter2.
 */
package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter2;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

public class ResourceSetDetailsActivity extends BaseActivity {

	private StickyListHeadersListView listView;
	private ArmDetailAdapter2 adapter;

	@Override
	protected void settingInfo() {
		titleName = getIntent().getExtras().getString("name");
		rightDrawable = R.drawable.selector_search_bt;
		myTitleListener = new ResourceSetDetailsListener(ResourceSetDetailsActivity.this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_armdetail);
		listView = (StickyListHeadersListView) contentLayout
				.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		Map<String, Object> dataMap = null;

		// The name, not an id, selects the data: "雕像" loads statue data and any other name goes to
		// getResourceSetDetail. A missing name extra makes equals throw.
		if (titleName.equals("雕像")) {
			dataMap = ActivityRouter.getStatueDetail(titleName,
					mContext);
		} else {
			dataMap = ActivityRouter.getResourceSetDetail(titleName,
					mContext);
		}
		adapter = new ArmDetailAdapter2(this, dataMap, 1, listView);
		listView.setAdapter(adapter);
	}
}
