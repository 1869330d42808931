/*
 * Shows the recommended equipment as a plain list of names taken from the "name" field of each map
 * in the hero data's "equip_list".
 */
package com.zenlanor.cyframeandroid.fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 推荐出装：英雄的推荐装备名称
 */
public class HeroEquipFragment extends HeroDataFragment {
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		List<String> names = new ArrayList<String>();
		// Each entry must be a map; if heroData was never set or has no "equip_list", this line
		// throws instead of showing an empty list.
		for (Map<String, Object> item : (List<Map<String, Object>>) heroData.get("equip_list")) {
			names.add((String) item.get("name"));
		}
		return listView(names);
	}
}
