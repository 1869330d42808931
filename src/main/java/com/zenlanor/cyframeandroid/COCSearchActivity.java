/*
 * Search screen that sends a typed keyword to the news-list endpoint and shows the matching news
 * in a pull-to-refresh list. A tap on the search button runs validateKeyword, hides the keyboard
 * and posts a page-1 request, unless the keyword equals the last one sent. onNetSuccess parses the
 * reply. On the first page it adds a news header row and attaches the list to the result area,
 * then appends each item tagged as news. Empty replies, unparsable replies and failures all go to
 * showResultState, and openItem routes a tapped row by its data_type.
 */
package com.zenlanor.cyframeandroid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.adapter.DBSearchAdapter;
import com.zenlanor.cyframeandroid.oneself.util.Util;
import com.zenlanor.cyframeandroid.oneself.util.CFIntentUtil;
import com.zenlanor.cyframeandroid.parser.DataParser;
import com.zenlanor.cyframeandroid.parser.SearchFunction;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.HtmlTemplateUtil;
import com.telnovel.game.media.PhoneUtils;
import com.zenlanor.cyframeandroid.util.ToastUtil;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.strategy.cf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class COCSearchActivity extends BaseActivity implements View.OnClickListener {
	private CYouSeach searchView;
	
	/**
	 * Filled by validateKeyword from the search box; onClick compares and sends this value
	 * afterwards.
	 */
	private String keyword="";
	RelativeLayout searchResultLayout;
	CYouPullToRefreshListView resultList;
	/**
	 * Created in initData; openItem and showResultState both read it, so initData must have run
	 * before any tap or reply.
	 */
	CYouCustomerBaseAdapter<Map<String, Object>> adapter=null;	
	SearchFunction searchFunction=null;
	List<Map<String,Object>> dataList;
	List<net.tsz.afinal.db.sqlite.DbModel> cachedRows=null;
	
	/**
	 * onNetSuccess adds the news header row and attaches the list only while this is 1.
	 */
	int page=1;
	boolean loadFinished = false;
	/**
	 * These three counts are added to the server total to give the list its size; headerCount 0
	 * also tells onNetSuccess that the list is not yet inside searchResultLayout.
	 */
	int baseCount = 0;
	/**
	 * False until the first search, so the list does not load more on its own before any results
	 * exist.
	 */
	boolean autoLoadMore = false;
	
	Map<String,Object> databaseEntry = null;
	private Map<String,Object> newsEntry = null;
	int headerCount = 0;
	int newsCount = 0;
	
	/**
	 * onClick skips the request when the keyword equals this. For example, tapping search twice on
	 * "ak" sends one request. It is only updated after a request was sent, so a tap made while
	 * offline does not block a later retry.
	 */
	String lastKeyword="";
	/**
	 * Both rows carry data_type "-1", so openItem opens nothing when a header row is tapped.
	 */
	private void initDefaultEntries()
	{
			databaseEntry = new HashMap<String, Object>();
			newsEntry = new HashMap<String, Object>();
			databaseEntry.put("newsTitle", "┃数据库");
			databaseEntry.put("data_type", "-1");
			newsEntry.put("newsTitle", "┃新闻资讯");
			newsEntry.put("data_type", "-1");
	}
	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.search_title);
		myTitleListener=new KeywordNavigationListener(this);
		this.initDefaultEntries();
	}

	@Override
	protected void initView() {
		this.setCyouContentView(R.layout.activity_search_coc);
		
		
		// 初始化搜索控件
		searchView = ((CYouSeach) this.contentLayout.findViewById(R.id.searchEt));
		// 设置绑定搜索按钮点击事件
		searchView.setMyClickListener(this);
		searchView.editText.addTextChangedListener(new KeywordTextWatcher(this));
		searchResultLayout=((RelativeLayout)this.contentLayout.findViewById(R.id.searchResultRl));
		
		// Inflated without a parent; it appears only when onNetSuccess adds it to
		// searchResultLayout for a first page with results.
		resultList = (CYouPullToRefreshListView) this.getLayoutInflater().inflate(R.layout.search_content,null);
		resultList.setAutoLoadMore(autoLoadMore);
		resultList.setDividerHeight(0);
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
		resultList.setOnTouchListener(new ResultTouchListener(this));
		resultList.setonLoadListener(new ResultLoadListener(this));
	}
	
	/**
	 * Position from the list is one ahead of the adapter index, hence position - 1. data_type 0 is
	 * a news row, 1 goes to the gun query detail and 2 to the activity routed for that type with the
	 * row's "id". A missing data_type counts as -1 and an unparsable one returns; neither opens
	 * anything.
	 */
	void openItem(int position) {
		Intent intent = new Intent();
		Map<String, Object> item = adapter.getItem(position - 1);
		Object dataTypeObject = item.get("data_type");
		int data_type=-1;
		if (dataTypeObject != null) {
			try {
				data_type = Integer.parseInt(dataTypeObject.toString());
			} catch (Exception e) {
				return;
			}
		}
		if (data_type==0) {
			if(item.get("isLink")!=null)
			{
				// isLink must arrive as a Double, as numeric JSON fields are parsed here. A value
				// of 1.0 opens the row's "url" in WebViewActivity. Any other value opens
				// NewsDetailActivity with the id read from the key named by server_new_list_id,
				// truncated to int. News rows without isLink open nothing.
				if(((Double)item.get("isLink")).doubleValue()==1.0)//链接
				{
					Intent intent2 = new Intent(mContext, WebViewActivity.class);
					intent2.putExtra("url", item.get("url").toString());
					startActivity(intent2);
				}
				else
				{
					Intent intent2 = new Intent(mContext, NewsDetailActivity.class);
					Double newsId=(Double)item.get(mContext.getString(R.string.server_new_list_id));
					intent2.putExtra("title",mContext.getString(R.string.newlist_title));
					intent2.putExtra("newsid",newsId.intValue());
					startActivity(intent2);
				}
			}

		} else if (1 == data_type) {
			// The gun query detail takes a list, so the single tapped row is wrapped in one.
			ArrayList<Map<String, Object>> detailList = new ArrayList<Map<String, Object>>();
			detailList.add(item);
			CFIntentUtil.startGunQueryDetail(mContext, detailList);
		}
        else if(2 == data_type){
        	setTargetActivity(intent, data_type);
        	intent.putExtra("id",item.get("id").toString());
			startActivity(intent);
        }
	}
	/**
	 * The target class comes from Util.getHandleActivityByType, so the set of type-2 screens is
	 * decided there.
	 */
	private void setTargetActivity(Intent intent, int data_type) {
			intent.setClass(mContext, Util.getHandleActivityByType(data_type));
	}
	
	/**
	 * getCurrentFocus returns null when no view has focus; the catch then swallows the failure,
	 * and the search goes on with the keyboard left as it was.
	 */
	final void hideKeyboard()
	{
		try{
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),  
	            InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void initData() {
		
		adapter=new DBSearchAdapter(this);
		resultList.setAdapter(adapter);
		searchFunction=new SearchFunction(CYouApp.getInstance().getDb());
	}
	
	

	/**
	 * 验证关键词是否合规
	 * 判空，
	 */
	public boolean validateKeyword()
	{
		// Besides the check, this copies the search text into keyword, which onClick relies on
		// right after the call. Empty text shows a toast and returns false.
		boolean status=true;
		keyword =searchView.getText();
		if(!HtmlTemplateUtil.isNotEmpty(keyword))
		{
			ToastUtil.show(mContext,R.string.search_keyword_null,true);
			status=false;
		}
		return status;
	}
	
	@Override
	protected void onNetSuccess(String httpResponse) {
		super.onNetSuccess(httpResponse);
		
		DataParser dataParser = new DataParser(mContext);
	    Map<String,Object> map = dataParser.parseNewsList(httpResponse);
        if (map == null) {
            this.showResultState();
        }
        else {
            Object news=map.get("newsList");
            if (news != null) {
                List<Map<String, Object>> newsList = (List<Map<String, Object>>)news;
                if (newsList != null && newsList.size()>0) {
                	// The header row is added once per new search, before the first page's items,
                	// so it sits at the top of the list.
                	if(page==1)
                	{
                		dataList.add(newsEntry);
                		newsCount=1;
					    if(headerCount==0)
					    {
					    	 searchResultLayout.addView(resultList);
					    }
                	}

                     // The size given to the list counts header rows as items. With baseCount 0,
                     // headerCount 0, newsCount 1 and total "25.0", it is 26. Numeric fields
                     // arrive as decimal text, hence parseDouble before the cast. Both fields are optional.
                     if (map.get("total") != null)
                         resultList.setDatasize(baseCount+headerCount+newsCount  + (int) Double.parseDouble(map.get("total").toString()));
                     if (map.get("isLast") != null)
                         resultList.setLast((int) Double.parseDouble(map.get("isLast").toString()) == 1);
                    
                    // Each item is tagged with data_type "0" so that openItem treats it as a news
                    // row.
                    for (int i = 0; i < newsList.size(); i++) {
                    	Map<String, Object> newsItem = newsList.get(i);
                         newsItem.put("data_type", "0");
                         dataList.add(newsItem);
                    }
                    adapter.setList(dataList);

                    // Clears the no-more-data state set by showResultState and ends the footer's
                    // loading state for this page.
                    this.loadFinished= false;
                    resultList.onLoadComplete();
                }
                else {
                    this.showResultState();
                }

            }
            else {
                this.showResultState();
            }
        }
	}
    
    @Override
    protected void onNetFailure(String message) {
        super.onNetFailure(message);
        this.showResultState();
    }

    
    /**
     * With nothing listed, the whole result area is replaced by a no-results message. With rows
     * already shown, only the footer reports the failed page and loadFinished is set.
     */
    public void showResultState() {
		if (adapter.getCount() == 0) {
			
			
			View view = mInflater.inflate(R.layout.system_error, null);
			TextView info=(TextView) view.findViewById(R.id.systemErrorTv);
			info.setText("对不起，没有找到相关的游戏");
			TextView operation=(TextView) view.findViewById(R.id.clickAgainTv);
			operation.setText("换一个关键词再重新试试吧。");
			// This also drops resultList if it had been attached, leaving only the message view.
			searchResultLayout.removeAllViews();
			searchResultLayout.addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		}
		else {
			loadFinished = true;
			resultList.onNoMoreData();
		}
    }
	/**
	 * 点击搜索按钮
	 */
	@Override
	public void onClick(View view) {
		// Nothing is sent when the keyword is empty, unchanged, or the network is unavailable.
		if(validateKeyword())
		{
			hideKeyboard();
			if(!lastKeyword.equals(keyword))
	    	{
	    		 if(PhoneUtils.isNetworkAvailable(this))
	    		 {
	    			 autoLoadMore = true;
	    			 // A fresh map for each search always asks for page 1 with the fixed size, app
	    			 // and device values.
	    			 urlParams = new HashMap<String, Object>();
	    			 urlParams.put("page", 1);
	    			 urlParams.put("size", GlobalConstant.SIZEVALUE);
	    			 urlParams.put("appId",GlobalConstant.APPIDVALUE);
	    			 urlParams.put("deviceType",GlobalConstant.DEVICETYPEVALUE);
	    			 urlParams.put("keyword", keyword);
	    			 sendPostRequest(urlParams, getString(R.string.server_new_list));
	    			 resultList.setAutoLoadMore(autoLoadMore);
	    			 lastKeyword=keyword;
	    			 // The load-more footer is added only once, however many searches follow.
	    			 if(resultList.getFooterViewsCount()==0)
	    			 {
	    				 resultList.addLoadMoreFooter();
	    			 }
	    			 
	    		 }
	    	}
		}
	}
}
