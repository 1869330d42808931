package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;

import com.zenlanor.cyframeandroid.adapter.ArmDetailAdapter;
import com.zenlanor.cyframeandroid.data.local.ActivityRouter;
import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersListView;
import com.zenlanor.strategy.cf.R;

import java.util.Map;

/**
 * 防御套装详情
 */
public class DefenseSetDetailsActivity extends BaseActivity {

    private StickyListHeadersListView listView;
    private ArmDetailAdapter adapter;
    private String heroId;

    @Override
    protected void setupTitle() {
        // The activity must be started with an extras bundle holding "name" and "id". Without a
        // bundle, getExtras() returns null and this line throws. heroId is kept for loadData.
        title = getIntent().getExtras().getString("name");
        heroId = getIntent().getExtras().getString("id");
        rightIconRes = R.drawable.selector_search_bt;
        titleBarListener = new BaseTitleBar.OnClickTitleListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                Intent intent=new Intent(DefenseSetDetailsActivity.this,ArmsActivity.class);
                startActivity(intent);
            }
        };
    }

    private int headType = 1;
    private Map<String, String> headInfo;
    private View headerView;

    @Override
    protected void initViews() {
        setContentLayout(R.layout.activity_defensesetdetail);
        listView = (StickyListHeadersListView) contentView.findViewById(R.id.list);
        headerView = inflater.inflate(R.layout.arm_list_header_style1, null);
    }

    @Override
    protected void loadData() {
        Map<String, Object> data = ActivityRouter.loadDetail(heroId, context);
        // iconName is added before the adapter is built, so the adapter receives it in the same
        // map.
        data.put("iconName", "野蛮人");
        // A missing or non-numeric headtype throws NumberFormatException.
        headType = Integer.valueOf((String) data.get("headtype"));
        headInfo = (Map<String, String>) data.get("head");

        adapter = new ArmDetailAdapter(this, data);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

}
