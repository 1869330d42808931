/*
 * Reads leveled game data from the app's FinalDb and shapes it for the detail pages. Each loader
 * queries one table ordered by level. table then turns the rows into column titles, cell strings
 * and group labels, and head copies chosen columns of the first row into a header map. Query
 * values are always passed as bound arguments.
 */
package com.zenlanor.cyframeandroid.db.dao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

import android.content.Context;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.cf.R;

/**
 * 详情数据：从本地数据库db.db读出兵种、法术、建筑、雕像的各等级数据。结果中"head"为表头信息（按名称取值），
 * "headtype"为表头样式，"titles"/"rows"/"groups"为分等级数据表（见adapter.ArmDetailAdapter）。
 */
public class ActivityRouter {

	/**
	 * Columns copied into the header map, each also used as its own key.
	 */
	private static final String[] ARM_HEAD = { "zykj", "xlsj", "ydsd", "gjsd", "gjjl" };
	private static final String[] BUILDING_HEAD = { "zdmj", "fyjjfw", "gjsd", "gjjl" };

	/** 兵种详情，按名称 */
	public static Map<String, Object> loadArmDetail(String name, Context context) {
		List<DbModel> rows = db(context).findDbModelListBySQL(
				"select * from bingzhong where name = ? order by level asc", new String[] { name });
		// No group column is given, so every group is null and the whole table sits under one
		// header.
		Map<String, Object> data = table(context, rows, R.array.arm_detail_columns, null);
		data.put("head", head(rows, ARM_HEAD, ARM_HEAD));
		return data;
	}

	/** 法术详情，按名称；表头信息的键为"1"到"10"，取自列head1到head10 */
	public static Map<String, Object> loadAttackDetail(String name, Context context) {
		List<DbModel> rows = db(context).findDbModelListBySQL(
				"select * from spells where name = ? order by level asc", new String[] { name });
		Map<String, Object> data = table(context, rows, R.array.attack_detail_columns, null);
		// Column names head1 to head10 are paired with keys "1" to "10".
		String[] columns = new String[10];
		String[] keys = new String[10];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = String.valueOf(i + 1);
			columns[i] = "head" + keys[i];
		}
		data.put("head", head(rows, columns, keys));
		// An empty result gives a null headtype.
		data.put("headtype", rows.isEmpty() ? null : rows.get(0).getString("headtype"));
		return data;
	}

	/** 建筑详情，按名称或任一等级的id */
	public static Map<String, Object> getResourceSetDetail(String nameOrId, Context context) {
		// The inner select turns either an id or a name into one building name, and the outer
		// select returns every level of that building. A value matching nothing gives an empty
		// table.
		List<DbModel> rows = db(context).findDbModelListBySQL("select * from jianzhu where name = "
				+ "(select name from jianzhu where id = ? or name = ? limit 1) order by level asc",
				new String[] { nameOrId, nameOrId });
		Map<String, Object> data = table(context, rows, R.array.building_detail_columns, null);
		data.put("head", head(rows, BUILDING_HEAD, BUILDING_HEAD));
		data.put("headtype", rows.isEmpty() ? null : rows.get(0).getString("headtype"));
		return data;
	}

	/** 名称中含name的各雕像，每种雕像（大小和颜色）一组 */
	public static Map<String, Object> getStatueDetail(String name, Context context) {
		// Substring match, so several statues can match, each forming its own group.
		return statues(context, "name like ?", new String[] { "%" + name + "%" });
	}

	/** 一种雕像：group为大雕像/中雕像/小雕像，type为水晶颜色（1绿、2红、3蓝、4紫） */
	public static Map<String, Object> getStatueDetail(String group, int type, Context context) {
		return statues(context, "name = ? and type = ?", new String[] { group, String.valueOf(type) });
	}

	/** 建筑在各大本营等级下可建造的数量，按建筑的id */
	public static List<DbModel> getLevelCounts(String id) {
		FinalDb db = CYouApp.getInstance().getDb();
		// The database comes from CYouApp.getInstance rather than a context. An unknown id returns
		// the empty name lookup itself.
		List<DbModel> names = db.findDbModelListBySQL("select name from jianzhu where id = ?", new String[] { id });
		if (names.isEmpty()) {
			return names;
		}
		return db.findDbModelListBySQL(GlobalConstant.GET_RESOURCE_NUM, new String[] { names.get(0).getString("name") });
	}

	private static Map<String, Object> statues(Context context, String where, String[] args) {
		// grp joins name and ys. Ordering by name, type and level keeps each group's rows
		// adjacent, which ArmDetailAdapter.getHeaderId needs to merge them under one header.
		List<DbModel> rows = db(context).findDbModelListBySQL("select *, name || ys as grp from diaoxiang where "
				+ where + " order by name, type, level asc", args);
		return table(context, rows, R.array.statue_detail_columns, "grp");
	}

	private static FinalDb db(Context context) {
		return ((CYouApp) context.getApplicationContext()).getDb();
	}

	/** columnsRes的每项为"列名:列标题"；groupColumn为分组标题所在的列，为null时不分组 */
	private static Map<String, Object> table(Context context, List<DbModel> rows, int columnsRes, String groupColumn) {
		// Each entry must contain ':'. The part before it is the column and the part after it is
		// the title, so "level:Level" gives key level and title Level.
		String[] columns = context.getResources().getStringArray(columnsRes);
		String[] titles = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			titles[i] = columns[i].substring(columns[i].indexOf(':') + 1);
		}
		List<String[]> cells = new ArrayList<String[]>();
		List<String> groups = new ArrayList<String>();
		for (DbModel row : rows) {
			String[] line = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				String key = columns[i].substring(0, columns[i].indexOf(':'));
				line[i] = text(row, key);
				// A build_time made only of digits is reformatted through
				// CommonUtils.formatDuring; any other value is kept as it is.
				if ("build_time".equals(key) && line[i].matches("\\d+")) {
					line[i] = CommonUtils.formatDuring(Long.parseLong(line[i]));
				}
			}
			cells.add(line);
			// groups keeps exactly one entry per row, null when the table is not grouped.
			groups.add(groupColumn == null ? null : row.getString(groupColumn));
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("titles", titles);
		data.put("rows", cells);
		data.put("groups", groups);
		return data;
	}

	/** 表头信息取自最低等级的一行 */
	private static Map<String, String> head(List<DbModel> rows, String[] columns, String[] keys) {
		Map<String, String> head = new HashMap<String, String>();
		// No rows gives an empty map. Otherwise the first row is the lowest level, because every
		// query orders by level ascending.
		for (int i = 0; !rows.isEmpty() && i < columns.length; i++) {
			head.put(keys[i], text(rows.get(0), columns[i]));
		}
		return head;
	}

	private static String text(DbModel row, String column) {
		// A null column value becomes an empty string, so cells and header values never show
		// "null".
		String value = row.getString(column);
		return value == null ? "" : value;
	}
}
