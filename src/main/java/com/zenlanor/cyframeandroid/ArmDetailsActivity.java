/*
 * Shows details for one troop, named by the name extra that ArmActivity passes. initData asks
 * ActivityRouter for that troop's data. It turns the data's head map into an optional header of
 * five stat fields and hands the whole map to ArmDetailAdapter for the sticky-header list below.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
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
	protected void settingInfo() {
		// getExtras is used without a check, so the activity must be started with extras that hold
		// name; the same value serves as the title and the lookup key.
		titleName = getIntent().getExtras().getString("name");
		armName = getIntent().getExtras().getString("name");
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
		setCyouContentView(R.layout.activity_armdetail);
		stickyListView = (StickyListHeadersListView) contentLayout
				.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		final Map<String, Object> data = ActivityRouter.loadArmDetail(armName,mContext);
		// head is cast without a check to a String map; if head is missing, headInfo is null and
		// no header is built.
		headInfo = (Map<String, String>) data.get("head");
		detailAdapter = new ArmDetailAdapter(
				this, data);
		fillHeader();
		// fillHeader leaves headerView null when head is missing or empty, so the header is
		// attached only when it was built, and always before the adapter is set.
		if (headerView != null) stickyListView.addHeaderView(headerView);
		stickyListView.setAdapter(detailAdapter);
	}
	
	private void fillHeader(){
		if (headInfo != null && !headInfo.isEmpty()) {
			headerView = mInflater.inflate(R.layout.arm_list_header_style1, null);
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
