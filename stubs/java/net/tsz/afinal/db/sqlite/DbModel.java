// Stand-in for the afinal library's DbModel: one result row of FinalDb, column label to value.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {
	/** TEXT as String, INTEGER as Long, REAL as Double, BLOB as byte[], NULL as null. */
	private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

	public void set(String columnName, Object value) {
		dataMap.put(columnName, value);
	}

	/** The value as text; null when the column is NULL or absent. */
	public String getString(String columnName) {
		Object value = dataMap.get(columnName);
		return value == null ? null : value.toString();
	}

	/** A number column's value, or a text column's value parsed as an int. */
	public int getInt(String columnName) {
		Object value = dataMap.get(columnName);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return Integer.parseInt(getString(columnName));
	}

	public HashMap<String, Object> getDataMap() {
		return dataMap;
	}
}
