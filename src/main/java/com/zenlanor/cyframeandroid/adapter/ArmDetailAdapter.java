/*
 * Renders a leveled data table, given as a map with "titles", "rows" and "groups", in a
 * sticky-header list. Every row and header is built in code as a horizontal LinearLayout of
 * equal-weight cells. A row's TextViews are kept in its tag, so fillRow can refill recycled rows
 * without view lookups. Adjacent rows with the same group value share one sticky header, which
 * shows the group title above the column titles.
 */
package com.zenlanor.cyframeandroid.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.stickylistheaders.StickyListHeadersAdapter;

/**
 * 分等级数据表（db.dao.ActivityRouter给出的数据）：titles为列标题，rows为各行的单元格，groups为各行所属分组的标题
 * （可为空）。每组前显示组标题和列标题，列等宽。
 */
public class ArmDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	protected final Activity activity;
	private final String[] titles;
	private final List<String[]> rows;
	private final List<String> groups;

	/**
	 * The map must hold a String[] under "titles" and lists under "rows" and "groups". The groups
	 * list is read at every row position, so it needs one entry per row.
	 */
	@SuppressWarnings("unchecked")
	public ArmDetailAdapter(Activity activity, Map<String, Object> data) {
		this.activity = activity;
		this.titles = (String[]) data.get("titles");
		this.rows = (List<String[]>) data.get("rows");
		this.groups = (List<String>) data.get("groups");
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public String[] getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built only when the list has none to recycle; either way fillRow writes
		// this position's cells into it.
		return fillRow(convertView == null ? newRow(false) : convertView, getItem(position));
	}

	/** 同组的行有相同的id：组内第一行的位置 */
	@Override
	public long getHeaderId(int position) {
		// Walks back while the previous row has an equal group (two nulls count as equal) and
		// returns the first index of that run. With groups A, A, B, B, positions 2 and 3 both get
		// id 2. Only adjacent rows merge, so rows of one group must be contiguous, and a table
		// whose groups are all null gets a single header with id 0.
		String group = groups.get(position);
		while (position > 0 && equal(group, groups.get(position - 1))) {
			position--;
		}
		return position;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		LinearLayout header = (LinearLayout) convertView;
		// A header is built once and then recycled. It holds a group title cell as child 0 and a
		// title row filled with the column titles, which never change.
		if (header == null) {
			header = new LinearLayout(activity);
			header.setOrientation(LinearLayout.VERTICAL);
			TextView group = newCell(false);
			group.setBackgroundColor(Color.parseColor("#5A6A7A"));
			group.setTextColor(Color.WHITE);
			header.addView(group);
			header.addView(fillRow(newRow(true), titles));
		}
		String group = groups.get(position);
		TextView groupView = (TextView) header.getChildAt(0);
		groupView.setText(group);
		// A null group hides the group title, leaving only the column titles in the header.
		groupView.setVisibility(group == null ? View.GONE : View.VISIBLE);
		return header;
	}

	@SuppressWarnings("unchecked")
	private View fillRow(View row, String[] cells) {
		// Writes cells by position into the tag's view list. Columns beyond the given cells are
		// blanked so a recycled row keeps no old text, and cells beyond the column count are
		// ignored.
		List<TextView> views = (List<TextView>) row.getTag();
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setText(i < cells.length ? cells[i] : "");
		}
		return row;
	}

	/** 一行：每列一个等宽的单元格，单元格列表放在tag中 */
	protected View newRow(boolean title) {
		// Each cell gets width 0 with weight 1, so the titles.length columns share the row width
		// equally.
		LinearLayout row = new LinearLayout(activity);
		List<TextView> cells = new ArrayList<TextView>();
		for (int i = 0; i < titles.length; i++) {
			TextView cell = newCell(title);
			cells.add(cell);
			row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		row.setTag(cells);
		return row;
	}

	protected TextView newCell(boolean title) {
		TextView cell = new TextView(activity);
		// Padding is 6 dp converted to pixels, so at density 2.0 it is 12 px on each side.
		int padding = (int) (6 * activity.getResources().getDisplayMetrics().density);
		cell.setPadding(padding, padding, padding, padding);
		cell.setGravity(Gravity.CENTER);
		cell.setTextColor(Color.parseColor("#333333"));
		cell.setBackgroundColor(Color.parseColor(title ? "#DDE3EA" : "#FFFFFF"));
		if (title) {
			cell.setTypeface(Typeface.DEFAULT_BOLD);
		}
		return cell;
	}

	private static boolean equal(String a, String b) {
		// Null-safe comparison, so two null groups count as the same group.
		return a == null ? b == null : a.equals(b);
	}
}
