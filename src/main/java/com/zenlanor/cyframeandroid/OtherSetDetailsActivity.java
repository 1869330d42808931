/*
 * Shows the details of one category, chosen by the id and name extras from OtherSetActivity, in a
 * sticky-header list. initData loads a data map through ActivityRouter, builds the adapter from it
 * and reads headtype and head to build an optional header view, which is added before setAdapter.
 * Header type 1 shows per-level build counts from getLevelCounts plus an area field; type 2 shows
 * size and range fields; other types add no header.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.HeaderListAdapter;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import net.tsz.afinal.db.sqlite.DbModel;

import java.util.List;
import java.util.Map;

public class OtherSetDetailsActivity extends BaseActivity {

	private StickyListHeadersListView headerListView;
	private HeaderListAdapter adapter;
	private View headerView;
	/**
	 * Overwritten from the headtype entry in initData; 1 and 2 each pick a header layout.
	 */
	private int headType=1;
	private Map<String, String> headerInfo;
	TextView levelTextView, countTextView;
	private String categoryId;

	@Override
	protected void settingInfo() {
		// getExtras() must hold "name" and "id"; OtherSetActivity puts both as strings.
		titleName = getIntent().getExtras().getString("name");
		categoryId = getIntent().getExtras().getString("id");
		rightDrawable = R.drawable.selector_search_bt;
		myTitleListener = new OtherSetDetailsListener(OtherSetDetailsActivity.this);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_othersetdetail);
		headerListView = (StickyListHeadersListView) contentLayout.findViewById(R.id.list);
	}

	@Override
	protected void initData() {
		Map<String, Object> dataMap = ActivityRouter.getResourceSetDetail(categoryId, mContext);
		adapter = new HeaderListAdapter(this, dataMap);
		// headtype is stored as a String; a missing or non-numeric value throws here.
		headType = Integer.valueOf((String)dataMap.get("headtype"));
		headerInfo=(Map<String, String>) dataMap.get("head");
		initHeader();
		// A null or empty head leaves headerView null, so no header is added.
		if (headerView != null) headerListView.addHeaderView(headerView);
		headerListView.setAdapter(adapter);
	}

	private void initHeader() {
		 
		if (headType==1) {
			if ( headerInfo  !=null && !headerInfo.isEmpty()) {
				headerView =   mInflater.inflate(
						R.layout.common_list_header_style, null);
				// fillHeaderCounts reads views inside headerView, so it must run after the inflate
				// above.
				fillHeaderCounts();
				((TextView) headerView.findViewById(R.id.zdmj)).setText(headerInfo.get("zdmj"));
				((TextView) headerView.findViewById(R.id.noticeTv))
				.setText("在不同大本营等级下，"+titleName + "可以建造的数量上限");
				((TextView) headerView.findViewById(R.id.levelTv))
						.setText(R.string.table_header_deco_1);
			}
		} else if(headType==2) {
			 
			if ( headerInfo  !=null && !headerInfo.isEmpty()) {
				headerView =   mInflater.inflate(
						R.layout.deco_list_header_style1, null);
				((TextView) headerView.findViewById(R.id.sizeTv)).setText(headerInfo.get("zdmj"));
				((TextView) headerView.findViewById(R.id.areaTv)).setText(headerInfo.get("fyjjfw"));
			}
		}

	}

	public void fillHeaderCounts() {
		StringBuffer sbLevel = new StringBuffer();
		StringBuffer sbLevelCount = new StringBuffer();
		List<DbModel> listCounts = ActivityRouter
				.getLevelCounts(categoryId);
		int len = listCounts.size();
		// Builds two aligned rows: levels count up from 1 and counts come from each row's number
		// column. Three rows with numbers 1, 1, 2 give "1  2  3" and "1  1  2"; no rows give two
		// empty strings.
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				sbLevelCount.append(listCounts.get(i).getString("number"));
				sbLevel.append("1");
			} else {
				sbLevelCount.append("  " + listCounts.get(i).getString("number"));
				sbLevel.append("  " + (i + 1));
			}
		}
		levelTextView = (TextView) headerView.findViewById(R.id.level);
		countTextView = (TextView) headerView.findViewById(R.id.count);
		levelTextView.setText(sbLevel.toString());
		countTextView.setText(sbLevelCount.toString());

	}



}
