/*
 * Decoration list screen that asks COCService for rows from the app database and hands them to
 * DecorationListAdapter. The data source is created in initView, so initView must run before
 * initData reads from it. The title bar shows a search button handled by
 * DecorationNavigationListener.
 */
package com.zenlanor.cyframeandroid;

import android.widget.ListView;

import com.zenlanor.cyframeandroid.adapter.DecorationListAdapter;
import com.zenlanor.cyframeandroid.service.COCService;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * The list comes from the local database through COCService; no network request is made.
 */
public class DecorationActivity extends BaseActivity
{
	private ListView listView;
	private DecorationListAdapter adapter = null;
	private COCService dataSource;

	@Override
	protected void settingInfo()
	{
		titleName = mResources.getString(R.string.deco_title);
        rightDrawable =R.drawable.selector_search_bt;
        myTitleListener = new DecorationNavigationListener(this);
	}

    @Override
    protected void initView() {
        // Built over the application's database; initData depends on it existing.
        dataSource = new COCService(mApp.getDb());
        this.setCyouContentView(R.layout.activity_decorationlist);
        listView = ( ListView ) this.contentLayout.findViewById(R.id.decoLv);
        adapter = new DecorationListAdapter(mContext, mApp);
        listView.setAdapter(adapter);
    }

	@Override
	protected void initData() {
        List<Map<String, Object>> list = dataSource.getDecorationList();
        // The adapter gets the whole list at once; nothing is paged or refreshed later.
        adapter.setList(list);
	}
	
    /**
     * No request is sent from this screen, so replies are ignored.
     */
    @Override
    protected void onNetSuccess(String httpResponse) {
        
    }

	
}
