/*
 * Adds no members: passes the activity and data map unchanged to ArmDetailAdapter's constructor.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.Map;

import android.app.Activity;

/**
 * 雕像的分等级数据表，显示方式同ArmDetailAdapter
 */
public class StatueDetailAdapter extends ArmDetailAdapter {

	public StatueDetailAdapter(Activity activity, Map<String, Object> data) {
		super(activity, data);
	}
}
