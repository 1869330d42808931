/*
 * Shows a data search screen with two image buttons that open the corps record screen and the
 * individual record screen. settingInfo builds a CYouTitlePlus title with a hidden left icon and a
 * menu button wired to a SortPopUpWindow keyed by the strategy_menu_id extra. It registers this
 * title through setCustomTitleView, so the base class uses it instead of its default title.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.zenlanor.cyframeandroid.widget.CYouTitlePlus;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.view.SortPopUpWindow;

public class CFDataSearchActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton ibtnCorpsSearch, ibtnInvidvidualSearch;

	@Override
	protected void settingInfo() {
		// mResources is already set by onCreate before settingInfo is called, so it can be used
		// here.
		titleName = mResources.getString(R.string.data_search);
		CYouTitlePlus title = new CYouTitlePlus(this);

		title.titleTv.setText(titleName);
		title.titleRightIv.setBackgroundResource(R.drawable.selector_btn_menu);
		title.titleRightIv.setVisibility(View.VISIBLE);
		title.titleLeftIv.setVisibility(View.INVISIBLE);

		// Null when the starting intent lacks this extra; the value is passed to the popup
		// unchanged.
		String menuId = getIntent().getStringExtra("strategy_menu_id");
		SortPopUpWindow pop = new SortPopUpWindow(this);
		pop.create(menuId, title, title.titleRightIv);
		pop.setTitle(titleName);

		title.setMyTitlePlusPListener(new CYouTitlePlus.MyTitlePlusListener() {

			@Override
			public void setRightClick(View v) {

			}

			@Override
			public void setMidClick(View v) {

			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}

			@Override
			public void setMidRightClick(View v) {

			}
		});
		// Has to happen inside settingInfo, because the base onCreate decides which title to add
		// right after this hook returns.
		setCustomTitleView(title);
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_data_search);
		// The views are looked up through contentLayout because the layout is not yet attached to
		// the window during initView.
		ibtnCorpsSearch = (ImageButton) contentLayout
				.findViewById(R.id.ibtn_corps_record);
		ibtnInvidvidualSearch = (ImageButton) contentLayout
				.findViewById(R.id.ibtn_individual_record);
		ibtnCorpsSearch.setOnClickListener(this);
		ibtnInvidvidualSearch.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = null;
		switch (arg0.getId()) {
		case R.id.ibtn_corps_record:
			intent = new Intent(this, CFZhanDuiZhanJiActivity.class);
			startActivity(intent);
			break;
		case R.id.ibtn_individual_record:
			intent = new Intent(this, CFGeRenZhanJiActivity.class);
			startActivity(intent);
			break;
		}
	}

}
