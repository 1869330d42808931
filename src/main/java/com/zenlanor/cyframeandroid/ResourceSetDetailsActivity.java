package com.zenlanor.cyframeandroid;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter2;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * Detail list for one resource set, looked up by its display name.
 */
public class ResourceSetDetailsActivity extends BaseActivity {

	private StickyListHeadersListView listView;
	private ArmDetailAdapter2 adapter;

	@Override
	protected void initTitle() {
		title = getIntent().getExtras().getString("name");
		titleIconRes = R.drawable.selector_search_bt;
		listener = new ResourceSetDetailsListener(ResourceSetDetailsActivity.this);
	}

	@Override
	protected void initViews() {
		setContentLayout(R.layout.activity_armdetail);
		listView = (StickyListHeadersListView) contentView
				.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		Map<String, Object> dataMap = null;

		// The lookup uses the title, so the "name" extra must be present. The name "雕像" switches
		// to the statue query.
		if (title.equals("雕像")) {
			dataMap = ActivityRouter.getStatueDetail(title,
					context);
		} else {
			dataMap = ActivityRouter.getResourceSetDetail(title,
					context);
		}
		adapter = new ArmDetailAdapter2(this, dataMap, 1, listView);
		listView.setAdapter(adapter);
	}
}
