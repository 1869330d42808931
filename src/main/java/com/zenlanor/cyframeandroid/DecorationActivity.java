package com.zenlanor.cyframeandroid;

import android.widget.ListView;

import com.zenlanor.cyframeandroid.adapter.DecorationListAdapter;
import com.zenlanor.cyframeandroid.data.DecorationData;
import com.zenlanor.strategy.cf.R;

import java.util.List;
import java.util.Map;

/**
 * The list comes from the local database through DecorationData; no network request is made.
 */
public class DecorationActivity extends BaseActivity
{
	private ListView listView;
	private DecorationListAdapter adapter = null;
	private DecorationData dataSource;

	@Override
	protected void initTitle()
	{
		title = resources.getString(R.string.deco_title);
        rightImage =R.drawable.selector_search_bt;
        navigationListener = new DecorationNavigationListener(this);
	}

    @Override
    protected void initView() {
        // initData reads dataSource, so it must exist before initData runs.
        dataSource = new DecorationData(app.getDb());
        this.setContentLayout(R.layout.activity_decorationlist);
        listView = ( ListView ) this.rootView.findViewById(R.id.decoLv);
        adapter = new DecorationListAdapter(context, app);
        listView.setAdapter(adapter);
    }

	@Override
	protected void initData() {
        List<Map<String, Object>> list = dataSource.getDecorationList();
        adapter.setData(list);
	}
	
    /**
     * Responses are ignored; nothing here sends a request.
     */
    @Override
    protected void onNetSuccess(String httpResponse) {
        
    }

	
}
