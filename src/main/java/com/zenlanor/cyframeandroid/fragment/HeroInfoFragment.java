/*
 * Shows the hero's "description" text from heroMap in a padded TextView inside a ScrollView, built
 * in code without a layout file.
 */
package com.zenlanor.cyframeandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 英雄介绍
 */
public class HeroInfoFragment extends HeroDataFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		TextView text = new TextView(getActivity());
		// Converts 12 dp to pixels by screen density, so density 2.0 gives 24 px; the cast
		// truncates, so density 1.33 gives 15 rather than 16.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setText((String) heroMap().get("description"));
		scroll.addView(text);
		return scroll;
	}
}
