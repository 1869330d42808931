/*
 * Shows details for one attack item named by the name extra. initData loads its data through
 * ActivityRouter, picks one of four header layouts by headtype, and fills ten header slots from
 * the head map, keyed "1" to "10". The full map then drives AttackDetailAdapter in the
 * sticky-header list. Slots 2 and 4 are containers that get one small TextView per space-separated
 * word, and the other slots take the text directly.
 */
package com.zenlanor.cyframeandroid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.AttackDetailAdapter;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttackDetailActivity extends BaseActivity {
	

	private View headerView;
	private StickyListHeadersListView stickyListView;
	private AttackDetailAdapter detailAdapter;
	private Map<String,String> headInfo;
	private String attackName=null;
	private LayoutInflater inflater;
	private int headType;

	@Override
	protected void settingInfo() {
		titleName = getIntent().getExtras().getString("name");
		attackName = getIntent().getExtras().getString("name");
		rightDrawable = R.drawable.selector_search_bt;
		// fillHeader inflates through this field, so settingInfo must have set it before initData
		// runs.
		inflater = LayoutInflater.from(this);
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
		final Map<String, Object> data = ActivityRouter.loadAttackDetail(attackName,mContext);
		headInfo = (Map<String, String>) data.get("head");
		// headtype is parsed here, so the data must always carry it. It selects one of four
		// header layouts.
		headType = Integer.valueOf((String) data.get("headtype"));
		detailAdapter = new AttackDetailAdapter(
				this, data);
		fillHeader();
		if (headerView != null) stickyListView.addHeaderView(headerView);
		stickyListView.setAdapter(detailAdapter);
	}
	
	private void fillHeader(){
		if(headInfo !=null && !headInfo.isEmpty()){
			// Each of the four layouts must define tv1 to tv10, with tv2 and tv4 as LinearLayouts,
			// because the lookups and casts below are the same for all of them.
			switch (headType) {
			case 1:
				headerView = inflater.inflate(R.layout.attack_list_header1, null);
				break;
			case 2:
				headerView = inflater.inflate(R.layout.attack_list_header2, null);
				break;
			case 3:
				headerView = inflater.inflate(R.layout.attack_list_header3, null);
				break;
			case 4:
				headerView = inflater.inflate(R.layout.attack_list_header4, null);
				break;
			}
			List<View> items=new ArrayList<View>();
			TextView tv1s = (TextView) headerView.findViewById(R.id.tv1);
			LinearLayout tv2s = (LinearLayout) headerView.findViewById(R.id.tv2);
			TextView tv3s = (TextView) headerView.findViewById(R.id.tv3);
			LinearLayout tv4s = (LinearLayout) headerView.findViewById(R.id.tv4);
			TextView tv5s = (TextView) headerView.findViewById(R.id.tv5);
			TextView tv6s = (TextView) headerView.findViewById(R.id.tv6);
			TextView tv7s = (TextView) headerView.findViewById(R.id.tv7);
			TextView tv8s = (TextView) headerView.findViewById(R.id.tv8);
			TextView tv9s = (TextView) headerView.findViewById(R.id.tv9);
			TextView tv10s = (TextView) headerView.findViewById(R.id.tv10);
			// items holds the views in slot order, so items.get(i - 1) is the view for head key i.
			items.add(tv1s);items.add(tv2s);items.add(tv3s);items.add(tv4s);items.add(tv5s);items.add(tv6s);items.add(tv7s);items.add(tv8s);items.add(tv9s);items.add(tv10s);
			   /*
			    * 以下为把数据填充到view中的代码
			    */
			for(int i=1;i<=10;i++){
				// Slots 2 and 4 split their value on single spaces: "a b c" adds three item views
				// to the container, and a double space adds an empty one between the words.
				if(i==2|i==4){
					LinearLayout tvShow = (LinearLayout) items.get(i-1);
					// Keys "2" and "4" must be present, since split is called on their values
					// without a null check.
					String[] resourcesStr=headInfo.get(String.valueOf(i)).split(" ");
					for (String item : resourcesStr) {
						TextView resourceTv=(TextView) inflater.inflate(R.layout.resource_header_item, null);
						resourceTv.setText(item);
						tvShow.addView(resourceTv);
					}
				}
				else 
				((TextView) items.get(i-1)).setText((headInfo.get(String.valueOf(i))));
				
			}
			
		}
	
	}


}
