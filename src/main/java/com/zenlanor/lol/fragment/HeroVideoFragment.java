/*
 * Shows an empty text list at once, then posts a keyword search for the hero name with page 1, a
 * fixed page size and the app and device ids. When the reply arrives, it appends the newsTitle of
 * each entry in data.newsList. A JSONException stops at the faulty entry and leaves the titles
 * added before it in the list.
 */
package com.zenlanor.lol.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.strategy.cf.R;

/**
 * 英雄视频：标题中含有英雄名称的视频
 */
public class HeroVideoFragment extends LiveTabFragment {
	private String heroName;

	public HeroVideoFragment(String heroName) {
		this.heroName = heroName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// listView also assigns the inherited adapter that onSuccess appends to.
		View view = listView(new ArrayList<String>());
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", heroName);
		params.put("page", 1);
		params.put("size", GlobalConstant.SIZEVALUE);
		params.put("appId", GlobalConstant.APPIDVALUE);
		params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		String url = getString(R.string.server_root) + getString(R.string.game_video_detail);
		new FinalHttp().post(url, NetUtilTools.getNetParams(params), NetUtilTools.contentType, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONArray videos = new org.json.JSONObject(t).getJSONObject("data").getJSONArray("newsList");
					for (int i = 0; i < videos.length(); i++) {
						// ArrayAdapter.add notifies the list by default, so each title appears
						// without a separate refresh.
						adapter.add(videos.getJSONObject(i).getString("newsTitle"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return view;
	}
}
