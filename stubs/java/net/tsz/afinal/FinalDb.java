// Stand-in for the afinal library's FinalDb: SQL queries on a SQLite file through android.database.sqlite.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.db.sqlite.DbModel;

public class FinalDb {
	private final File dbFile;

	private FinalDb(File dbFile) {
		this.dbFile = dbFile;
	}

	/**
	 * The database dbName in the app's databases folder. The file is opened for each query, so a
	 * file replaced in the meantime is read from then on.
	 */
	public static FinalDb create(Context context, String dbName) {
		return new FinalDb(context.getDatabasePath(dbName));
	}

	public List<DbModel> findDbModelListBySQL(String sql) {
		return findDbModelListBySQL(sql, null);
	}

	/** Every row of the query, with bindArgs bound to its ? in order. */
	public List<DbModel> findDbModelListBySQL(String sql, String[] bindArgs) {
		List<DbModel> models = new ArrayList<DbModel>();
		SQLiteDatabase db = open();
		try {
			Cursor cursor = db.rawQuery(sql, bindArgs);
			try {
				while (cursor.moveToNext()) {
					models.add(toDbModel(cursor));
				}
			} finally {
				cursor.close();
			}
		} finally {
			db.close();
		}
		return models;
	}

	/** The first row of the query, or null when there is none. */
	public DbModel findDbModelBySQL(String sql) {
		List<DbModel> models = findDbModelListBySQL(sql, null);
		return models.isEmpty() ? null : models.get(0);
	}

	private SQLiteDatabase open() {
		File dir = dbFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}

	/**
	 * Each column keeps its SQLite type here (INTEGER as Long, REAL as Double, BLOB as byte[]),
	 * whereas afinal's own row mapping reads every column with getString, so there the DbModel
	 * holds text only.
	 */
	private static DbModel toDbModel(Cursor cursor) {
		DbModel model = new DbModel();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			Object value;
			switch (cursor.getType(i)) {
			case Cursor.FIELD_TYPE_NULL:
				value = null;
				break;
			case Cursor.FIELD_TYPE_INTEGER:
				value = cursor.getLong(i);
				break;
			case Cursor.FIELD_TYPE_FLOAT:
				value = cursor.getDouble(i);
				break;
			case Cursor.FIELD_TYPE_BLOB:
				value = cursor.getBlob(i);
				break;
			default:
				value = cursor.getString(i);
				break;
			}
			model.set(cursor.getColumnName(i), value);
		}
		return model;
	}
}
