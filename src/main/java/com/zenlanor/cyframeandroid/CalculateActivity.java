/*
 * Calculator menu that lists one row per string in the calculate_key array. Taps go to
 * CalculateItemClickListener, which gets the activity and can reach the keys and values arrays. No
 * request is made, so onNetSuccess does nothing.
 */
package com.zenlanor.cyframeandroid;

import android.widget.ListView;

import com.zenlanor.cyframeandroid.adapter.GridItemAdapter;
import com.zenlanor.cyframeandroid.util.ViewStyle.ListStyle;
import com.zenlanor.cyframeandroid.widget.ListConfig;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计算器主页面
 */
public class CalculateActivity extends BaseActivity
{
	private ListView listView;
	private ListConfig listConfig = null;
	private GridItemAdapter<Map<String, Object>> listAdapter = null;
    String [] keys;
    /**
     * Read from calculate_value in initData alongside keys but never put into the rows; index i
     * belongs to keys[i].
     */
    int [] values;
	@Override
	protected void settingInfo()
	{
		titleName = mResources.getString(R.string.cal_title);
		myTitleListener = new CalculateNavigationListener(this);
		// Created only on the first call, so a repeated settingInfo keeps the same config.
		if (listConfig == null)
		{
			// STYLE3 with 2 and the calculate_list.xml layout set how GridItemAdapter draws each
			// row.
			listConfig = new ListConfig(mContext, ListStyle.STYLE3, 2, "calculate_list.xml", mApp.imageLoader);
		}
	}

	@Override
	protected void initView()
	{
		this.setCyouContentView(R.layout.activity_calculatelist);
		listView = ( ListView ) this.contentLayout.findViewById(R.id.calculateLv);
		listView.setOnItemClickListener(new CalculateItemClickListener(this));
	}

	@Override
	protected void initData()
	{
	    listAdapter = new GridItemAdapter<Map<String, Object>>(mInflater, listConfig);
	    listView.setAdapter(listAdapter);
	    keys=mResources.getStringArray(R.array.calculate_key);
		values=mResources.getIntArray(R.array.calculate_value);
		List<Map<String,Object>> data = new ArrayList<Map<String,Object>>();
        // Each row holds only "calTitle"; its position in the list equals its index in keys and
        // values.
        for(int i=0;i<keys.length;++i)
        {
        	Map<String,Object> item = new HashMap<String,Object>();
        	item.put("calTitle", keys[i]);
            data.add(item);
        }
        listAdapter.addData(data);
		listView.setAdapter(listAdapter);

	}

    /**
     * No request is sent from this screen, so there is no reply to handle.
     */
    @Override
    protected void onNetSuccess(String s) {
        
    }
}
