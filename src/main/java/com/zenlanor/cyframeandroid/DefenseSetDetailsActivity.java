/*
 * Shows one defense set: a header of five stat values above a sticky-header list filled by
 * ArmDetailAdapter, with the title taken from the "name" extra and a right title button that opens
 * ArmActivity. settingInfo stores the "id" extra, which initData passes to
 * ActivityRouter.getResourceSetDetail. initData also fills headerView, which initView inflates, so
 * the three calls must run in that order.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter;
import com.zenlanor.cyframeandroid.db.dao.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * 防御套装详情
 */
public class DefenseSetDetailsActivity extends BaseActivity {

    private StickyListHeadersListView listView;
    private ArmDetailAdapter adapter;
    private String defenseSetId;

    @Override
    protected void settingInfo() {
        // The activity must be started with an extras bundle holding "name" and "id". Without a
        // bundle, getExtras() returns null and this line throws. defenseSetId is kept for initData.
        titleName = getIntent().getExtras().getString("name");
        defenseSetId = getIntent().getExtras().getString("id");
        rightDrawable = R.drawable.selector_search_bt;
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setLeftClick(View v) {
                finish();
            }

            @Override
            public void setRightClick(View v) {
                Intent intent=new Intent(DefenseSetDetailsActivity.this,ArmActivity.class);
                startActivity(intent);
            }
        };
    }

    private int headType = 1;
    private Map<String, String> headInfo;
    private View headerView;

    @Override
    protected void initView() {
        setCyouContentView(R.layout.activity_defensesetdetail);
        listView = (StickyListHeadersListView) contentLayout.findViewById(R.id.list);
        // Inflated with no parent so that initData can add it to the list as a header view.
        headerView = mInflater.inflate(R.layout.arm_list_header_style1, null);
    }

    @Override
    protected void initData() {
        Map<String, Object> data = ActivityRouter.getResourceSetDetail(defenseSetId, mContext);
        data.put("iconName", "野蛮人");
        // The "headtype" value must be a String holding an integer; any other text makes
        // Integer.valueOf throw NumberFormatException, and a non-String value fails the cast.
        headType = Integer.valueOf((String) data.get("headtype"));
        headInfo = (Map<String, String>) data.get("head");
        // ids and keys are parallel arrays: the head map's value under keys[i] goes into the
        // TextView ids[i]. Both arrays need the same length and order, and every id must exist in
        // the header layout.
        int[] ids = { R.id.zykj, R.id.xlsj, R.id.ydsd, R.id.gjsd, R.id.gjjl };
        String[] keys = { "zykj", "xlsj", "ydsd", "gjsd", "gjjl" };
        for (int i = 0; i < ids.length; i++) {
            ((TextView) headerView.findViewById(ids[i])).setText(headInfo.get(keys[i]));
        }

        adapter = new ArmDetailAdapter(this, data);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

}
