/*
 * Shows spell level data with ArmDetailAdapter's table layout unchanged.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.Map;

import android.app.Activity;

/**
 * 法术的分等级数据表，显示方式同ArmDetailAdapter
 */
public class AttackDetailAdapter extends ArmDetailAdapter {

	public AttackDetailAdapter(Activity activity, Map<String, Object> data) {
		super(activity, data);
	}
}
