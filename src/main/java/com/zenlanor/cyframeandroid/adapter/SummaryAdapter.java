/*
 * Lists summary articles with NovelAdapter's row layout and binding unchanged.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;

/**
 * 总结文章列表的行，与小说列表相同：标题、导语、来源和日期。
 */
public class SummaryAdapter extends NovelAdapter {

	public SummaryAdapter(Activity activity) {
		super(activity);
	}
}
