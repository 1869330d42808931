/*
 * Binds search result maps to single-line rows, showing each map's "newsTitle" value in a recycled
 * row whose TextView is cached in a ViewHolder stored as the row's tag.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.strategy.cf.R;

import java.util.Map;

public class DBSearchAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

    private Activity myContext;
    private ViewHolder holder;

    public DBSearchAdapter(Activity context) {
        super(context);
        myContext = context;
    }

    /**
     * Inflates only when no recycled row is given; otherwise it reuses the tagged holder, so
     * findViewById runs once per row view. The holder field is just reassigned on every call.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = myContext.getLayoutInflater();
            row = inflater.inflate(R.layout.gl_search_result_item, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) row.findViewById(R.id.titleTv);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        Map<String, Object> data = mList.get(position);
        if (data.get("newsTitle") != null) {
            String searchTitle = data.get("newsTitle").toString();
            holder.titleTv.setText(searchTitle);
        }
        return row;
    }

    static class ViewHolder {
        TextView titleTv;
    }

}
