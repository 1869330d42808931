/*
 * Searches the local database for a keyword and lists the hits, opening a screen chosen by each
 * hit's "data_type" when one is tapped. onCreate reads the starting keyword and creates the
 * adapter and SearchService, and onCreateView wires the XListView and its empty view. Queries run
 * through loadListData, which onSearch or a tap on the empty view triggers, and each query
 * replaces the adapter's list.
 */
package com.zenlanor.cyframeandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenlanor.cyframeandroid.adapter.DBSearchAdapter;
import com.zenlanor.cyframeandroid.oneself.util.CFIntentUtil;
import com.zenlanor.cyframeandroid.oneself.util.Util;
import com.zenlanor.cyframeandroid.service.SearchService;
import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.strategy.cf.R;
import com.telnovel.game.MainApplication;
import com.telnovel.game.NewsDetailActivity;
import com.telnovel.game.WebViewActivity;
import com.telnovel.game.search.Searchable;
import com.telnovel.game.view.NormalEmptyView;
import com.telnovel.game.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

public class DBSearchListFragment extends Fragment implements Searchable {

    public static final String REQUEST_KEYWORD = "search_keyword";
    private String mKeyWord; // 关键字
    private NormalEmptyView vEmptyView; // 空白显示
    private XListView listViewNews;// 列表控件

    /**
     * The same list object is handed to the adapter in loadListData, and the click handler checks
     * positions against its size.
     */
    private List<Map<String, Object>> dataList = null;
    private DBSearchAdapter mAdapter = null;
    private SearchService mService = null;
    private List<DbModel> dbModelList = null;

    /**
     * The adapter and service are created here rather than in onCreateView, so they survive the
     * view being destroyed and recreated; onCreateView reattaches the adapter.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeyWord = getArguments().getString(REQUEST_KEYWORD);
        dataList = new ArrayList<Map<String, Object>>();
        mAdapter = new DBSearchAdapter(getActivity());
        mService = new SearchService(MainApplication.getInstance().getDBInstance());

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, null);

        // 初始化EmptyView
        vEmptyView = (NormalEmptyView) view.findViewById(R.id.mobile_empty_view);
        vEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the search with the current keyword.
                loadListData();
            }
        });

        // 初始化控件
        listViewNews = (XListView) view.findViewById(R.id.news_listview);
        listViewNews.setAdapter(mAdapter);

        listViewNews.setPullRefreshEnable(false);
        listViewNews.setPullLoadEnable(false);
        listViewNews.setScrollable(true);
        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is rejected and handleItemOnClick reads index position - 1, so
                // positions 1 to dataList.size() map to items 0 to size - 1; position 1 opens item
                // 0.
                if (position <= 0 || position > dataList.size()) {
                    return;
                }
                handleItemOnClick(position);
            }
        });

        listViewNews.setEmptyView(vEmptyView);
        vEmptyView.setEmptyType(3);

        return view;
    }

    /**
     * 列表点击, 判断跳转
     *
     * @param position
     */
    private void handleItemOnClick(int position) {
        Intent intent = new Intent();
        Map<String, Object> item = mAdapter.getItem(position - 1);
        // "data_type" selects the target: 0 opens a web page or news detail, 1 opens the detail
        // screen through startGunQueryDetail, and 2 opens an activity looked up by type. A missing
        // value leaves type at -1 and an unparsable one returns, so both open nothing.
        Object data_type = item.get("data_type");
        int type = -1;
        if (data_type != null) {
            try {
                type = Integer.parseInt(data_type.toString());
            } catch (Exception e) {
                return;
            }
        }
        if (type == 0) {
            // Nothing opens when "isLink" is absent; when present it must be a Double, and 1.0
            // means "url" is opened in WebViewActivity.
            if (item.get("isLink") != null)
                if (((Double) item.get("isLink")).doubleValue() == 1D) {
                    // 外部跳转
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", item.get("url").toString());
                    startActivity(intent);
                } else {
                    // 内部跳转
                    intent = new Intent(getActivity(), NewsDetailActivity.class);
                    // The news id sits under a key taken from the server_new_list_id string
                    // resource; it is read as a Double and narrowed to int, so 1024.0 becomes
                    // 1024.
                    double newsId = (Double) item.get(getActivity().getString(
                            R.string.server_new_list_id));
                    intent.putExtra("title",
                            getActivity().getString(R.string.newlist_title));
                    intent.putExtra("newsid", (int) newsId);
                    startActivity(intent);
                }
        } else if (1 == type) {
            ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            list.add(item);
            CFIntentUtil.startGunQueryDetail(getActivity(), list);
        } else if (2 == type) {
            // Sets the target class on this same intent, so the "id" extra added next goes to that
            // activity.
            handleDispatchActivityByType(intent, type);
            intent.putExtra("id", item.get("id").toString());
            startActivity(intent);
        }
    }

    /**
     * 根据type处理相应activity跳转
     *
     * @param intent
     * @param type
     */
    private void handleDispatchActivityByType(Intent intent, int type) {
        // Changes the caller's intent in place; nothing is returned.
        intent.setClass(getActivity(), Util.getHandleActivityByType(type));
    }

    /**
     * 点击搜索后调用
     */
    public void onSearch(String key) {
        // Reloads when the views exist and the key is new and non-null, or whenever the empty view
        // is showing. Repeating the same key therefore retries an empty search, but does nothing
        // while results are shown.
        if ((listViewNews != null && vEmptyView != null && key != null && !key.equals(mKeyWord))
                || (vEmptyView != null && vEmptyView.getVisibility() == View.VISIBLE)) {
            mKeyWord = key;
            loadListData();
        }
    }

    /**
     * 加载搜索列表数据
     */
    private void loadListData() {
        // With an empty or null keyword and the empty view in place, no query runs; only the empty
        // view type is reset, and the current list stays.
        if (TextUtils.isEmpty(mKeyWord) && vEmptyView != null) {
            vEmptyView.setEmptyType(3);
        } else {
            dbModelList = mService.getContentByKeyWords(mKeyWord);
            if (dbModelList != null && dbModelList.size() > 0) {
                if (mAdapter != null) {
                    // Replaces the previous results rather than appending to them.
                    dataList = CommonUtils.changeDbModelListToMap(dbModelList);
                    mAdapter.setList(dataList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // When no rows come back, a fresh empty list clears the adapter so the list view
                // falls back to its empty view.
                dataList = new ArrayList<Map<String, Object>>();
                mAdapter.setList(dataList);
                vEmptyView.setEmptyType(3);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void onResume() {
        super.onResume();
        if (dataList != null && dataList.size() > 0) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroyView() {
        // Detaching the adapter lets the list view go, while mAdapter, kept by the fragment, is
        // reattached in the next onCreateView.
        listViewNews.setAdapter(null);
        super.onDestroyView();
    }

}
