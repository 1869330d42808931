/*
 * Shows a two-column list of database rows of one type, where the type comes from the "arg"
 * fragment argument. onCreateView inflates the layout and reads the type. onActivityCreated then
 * counts matching rows, sets up the list and adapter, and starts GetRolesTask, whose result is
 * appended to the adapter.
 */
package com.zenlanor.cyframeandroid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.adapter.GunQueryListAdapter;
import com.zenlanor.cyframeandroid.service.CFService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.strategy.cf.R;
import com.zenlanor.cyframeandroid.CYouApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUIFragment extends Fragment {

    private CYouPullToRefreshListView cardsLv = null;
    private GunQueryListAdapter myAdapter = null;

    private CFService service;
    private String type;

    public CommonUIFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_gunquerylist, container, false);
        cardsLv = (CYouPullToRefreshListView) rootView.findViewById(R.id.cardsLv);
        // getArguments must be non-null; a missing "arg" leaves type null, which the count query
        // turns into the text "null" through String.valueOf.
        type = getArguments().getString("arg");
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        service = new CFService(CYouApp.getInstance().getDb());
        // escape quotes so the type cannot break out of the SQL literal
        int dataCount = service.getCardCount("type= '" + String.valueOf(type).replace("'", "''") + "'");
        // A zero count only adds a toast and the isLast call; the adapter and the query are still
        // set up below.
        if (dataCount == 0) {
            Toast.makeText(getActivity(), "暂时没有数据", Toast.LENGTH_SHORT).show();
            cardsLv.isLast();
        }
        cardsLv.setDatasize(dataCount);
        myAdapter = new GunQueryListAdapter(getActivity());
        cardsLv.setAdapter(myAdapter);
        cardsLv.setLast(true);
        HashMap<String, Object> queryParams = new HashMap<String, Object>();
        // Passed as the map entry "type", which doInBackground hands to getGunQueryList as
        // params[0].
        queryParams.put("type", type);
        new GetRolesTask(false, getActivity()).execute(queryParams);
    }


    public class GetRolesTask extends AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>> {

        public GetRolesTask(boolean needProgressDialog, Activity activity) {
            super(needProgressDialog, activity);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected List<Map<String, Object>> doInBackground(Map<String, Object>... params) {
            return service.getGunQueryList(params[0]);
        }

        @Override
        protected void onPostExecute(List<Map<String, Object>> result) {
            // Null or empty results leave the adapter untouched, but onLoadComplete still runs for
            // every result, including null.
            if (result != null && result.size() != 0) {
                if (myAdapter != null) {
                    myAdapter.addMoreData(result);
                }
            }
            cardsLv.onLoadComplete();

        }
    }
}
