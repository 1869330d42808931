package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter;
import com.zenlanor.cyframeandroid.local.store.DetailDataLoader;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

public class ArmDetailsActivity extends BaseActivity {

	private View headerView;
	private StickyListHeadersListView stickyListView;
	private ArmDetailAdapter detailAdapter;
	private Map<String,String> headInfo;
	private String armName=null;

	@Override
	protected void initTitleBar() {
		// The name extra is required: getExtras() returns null when the intent carries no extras,
		// and this line then throws.
		titleText = getIntent().getExtras().getString("name");
		armName = getIntent().getExtras().getString("name");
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
		setContentLayout(R.layout.activity_armdetail);
		stickyListView = (StickyListHeadersListView) contentView
				.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		// The same name doubles as the lookup key for the detail data.
		final Map<String, Object> data = DetailDataLoader.loadArmDetail(armName,context);
		// head may be absent; fillHeader then leaves headerView null.
		headInfo = (Map<String, String>) data.get("head");
		detailAdapter = new ArmDetailAdapter(
				this, data);
		// The header has to be built before it is handed to the list below.
		fillHeader();
		stickyListView.a(headerView);
		stickyListView.setAdapter(detailAdapter);
	}
	
	/**
	 * Fills the five header fields from headInfo by key. A null or empty map inflates no header.
	 */
	private void fillHeader(){
		if (headInfo != null && !headInfo.isEmpty()) {
			headerView = layoutInflater.inflate(R.layout.arm_list_header_style1, null);
			TextView zykj = (TextView) headerView.findViewById(R.id.zykj);
			TextView xlsj = (TextView) headerView.findViewById(R.id.xlsj);
			TextView ydsd = (TextView) headerView.findViewById(R.id.ydsd);
			TextView gjsd = (TextView) headerView.findViewById(R.id.gjsd);
			TextView gjjl = (TextView) headerView.findViewById(R.id.gjjl);

			zykj.setText(headInfo.get("zykj"));
			xlsj.setText(headInfo.get("xlsj"));
			ydsd.setText(headInfo.get("ydsd"));
			gjsd.setText(headInfo.get("gjsd"));
			gjjl.setText(headInfo.get("gjjl"));
		}
		
	}


}
