/*
 * Detail screen for one statue. Its group label comes from the "name" extra and its crystal type,
 * from 1 to 4, from the "type" extra. The type picks both the title and the notice text in the
 * list header. initData loads a detail map through ActivityRouter for that group and type, wraps
 * it in StatueDetailAdapter, and adds the header before setting the adapter.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * 雕像详细数据界面
 * */
public class StatueDetailActivity extends BaseActivity {
	private StickyListHeadersListView listView;// List控件
	private com.zenlanor.cyframeandroid.adapter.StatueDetailAdapter adapter;
	private String groupName; // 雕组名
	private View headView; // List的HeadView
	private int statueType = 1; // 雕像类型

	@Override
	protected void settingInfo() {
		groupName = getIntent().getExtras().getString("name");
		// When "type" is missing, the statue type defaults to 1.
		statueType = getIntent().getIntExtra("type", 1);

		// A type outside 1 to 4 leaves titleName unset by this method.
		switch (statueType) {
		case 1:
			titleName = "绿水晶雕像详细数据";
			break;
		case 2:
			titleName = "红水晶雕像详细数据";
			break;
		case 3:
			titleName = "蓝水晶雕像详细数据";
			break;
		case 4:
			titleName = "紫水晶雕像详细数据";
			break;
		default:
			break;
		}

		rightDrawable = R.drawable.selector_search_bt;

		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.slide_windows_right);
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_armdetail);
		listView = (StickyListHeadersListView) contentLayout
				.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		Map<String, Object> map = ActivityRouter.getStatueDetail(groupName, statueType, mContext);
		adapter = new com.zenlanor.cyframeandroid.adapter.StatueDetailAdapter(this, map);
		// initHeader creates headView, so it must run before addHeaderView; the header is added
		// before the adapter is set.
		initHeader();
		listView.addHeaderView(headView);
		listView.setAdapter(adapter);
	}

	/**
	 * 初始化HeadView
	 * */
	private void initHeader() {
		String notice = "";
		// A type outside 1 to 4 gives an empty notice, while the header view itself is still
		// built.
		switch (statueType) {
		case 1:
			notice = getString(R.string.statue_head_lv);
			break;
		case 2:
			notice = getString(R.string.statue_head_hong);
			break;
		case 3:
			notice = getString(R.string.statue_head_lan);
			break;
		case 4:
			notice = getString(R.string.statue_head_zi);
			break;
		default:
			notice = "";
			break;
		}
		// Inflated without a parent, so the header's root layout parameters from the XML are not
		// applied.
		headView = mInflater.inflate(R.layout.statue_detail_head, null);
		((TextView) headView.findViewById(R.id.statue_notice)).setText(notice);
	}
}
