/*
 * Lists the top players for one hero. The view is returned empty at once, and rows are appended to
 * the inherited adapter when the GET to the url given in the constructor returns a JSON array.
 */
package com.zenlanor.cyframeandroid.fragment;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.strategy.cf.R;

/**
 * 巅峰排位：该英雄战斗力最高的十名玩家
 */
public class HeroRankFragment extends HeroDataFragment {
	private String url;

	public HeroRankFragment(String url) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list is created empty so the view can be returned before the network reply arrives.
		View view = listView(new ArrayList<String>());
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					// The body must be a top-level array whose objects each carry rank, name,
					// serverName and totalScore; each object is formatted into one row with
					// hero_rank_row.
					JSONArray players = new JSONArray(t);
					for (int i = 0; i < players.length(); i++) {
						JSONObject p = players.getJSONObject(i);
						adapter.add(adapter.getContext().getString(R.string.hero_rank_row, p.getString("rank"),
								p.getString("name"), p.getString("serverName"), p.getString("totalScore")));
					}
				} catch (JSONException e) {
					// A malformed element ends the loop there, so rows that were added before it
					// stay in the list.
					e.printStackTrace();
				}
			}
		});
		return view;
	}
}
