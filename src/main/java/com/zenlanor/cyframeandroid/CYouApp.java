/*
 * Application object holding the global instance, the image loader and shared state flags. It also
 * opens the local database lazily, building it from assets/schema.sql the first time the file is
 * absent.
 */
package com.zenlanor.cyframeandroid;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import android.database.sqlite.SQLiteDatabase;

import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.lol.MainApplication;

/**
 * 应用：本地游戏数据库、图片加载器和运行状态
 */
public class CYouApp extends MainApplication {

	/**
	 * Assigned in onCreate; null before the application is created.
	 */
	private static CYouApp instance;

	public FinalBitmap imageLoader;
	/** 为true时下次检查强制更新数据库 */
	public boolean forceLibUpdate = false;
	/** 本应用有界面处于resumed（BaseActivity在onResume置true、onPause置false）时推送消息弹应用内对话框 */
	public boolean isForeground = false;
	/** 渠道被屏蔽 */
	private boolean shielded = false;
	private FinalDb db;
	/** 当前游戏代码，设置后搜索页带上游戏和攻略分类 */
	public static String gameCode;
	/** 屏幕短边（像素），视频按它缩放 */
	public static int screenSize;

	public static CYouApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		imageLoader = FinalBitmap.create(this);
		// Uses the screen size from MainApplication, so it must follow super.onCreate; e.g.
		// 1080x1920 gives 1080.
		screenSize = Math.min(screenWidth, screenHeight);
	}

	/** 本地数据库db.db，没有安装数据库时由assets/schema.sql建立 */
	public synchronized FinalDb getDb() {
		if (db == null) {
			File file = getDatabasePath(GlobalConstant.DB_NAME);
			// The schema runs only when the file is absent; an existing file is opened as is.
			if (!file.exists()) {
				createDb(file);
			}
			db = FinalDb.create(this, GlobalConstant.DB_NAME);
		}
		return db;
	}

	private void createDb(File file) {
		// The databases directory may not exist yet on first run.
		file.getParentFile().mkdirs();
		SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			InputStream in = getAssets().open("schema.sql");
			// Statements are split on every semicolon, so schema.sql must not contain a semicolon
			// inside a statement; blank pieces, such as the one after the final semicolon, are
			// skipped.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";");
			while (scanner.hasNext()) {
				String sql = scanner.next().trim();
				if (sql.length() > 0) {
					sqlite.execSQL(sql);
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
		}
	}

	public void setShielded(boolean shielded) {
		this.shielded = shielded;
	}

	/** 专题入口只在渠道未被屏蔽时显示 */
	public boolean isSpecialTopicEnabled() {
		return !shielded;
	}
}
