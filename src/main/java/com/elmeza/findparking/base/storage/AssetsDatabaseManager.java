/*
 * A single shared instance is created by initManager. Each call to getDistrictList opens the
 * database through openDatabase, which also makes sure the table exists and has rows. It then
 * reads every row sorted by pinyin and closes both the cursor and the database before returning.
 */
package com.elmeza.findparking.base.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.elmeza.findparking.base.bean.DistrictBean;

import java.util.ArrayList;

/**
 * Keeps the district database ("district.db", table district) and reads it back as DistrictBean
 * rows. The table is created and filled from DISTRICTS on first use.
 */
public class AssetsDatabaseManager {

	private static final String DATABASE_NAME = "district.db";

	/** dir_id, dir_name, pid, pname, pinyin */
	private static final String[][] DISTRICTS = {
			{ "110101", "东城区", "110000", "北京市", "dongcheng" },
			{ "110102", "西城区", "110000", "北京市", "xicheng" },
			{ "110105", "朝阳区", "110000", "北京市", "chaoyang" },
			{ "110106", "丰台区", "110000", "北京市", "fengtai" },
			{ "110107", "石景山区", "110000", "北京市", "shijingshan" },
			{ "110108", "海淀区", "110000", "北京市", "haidian" },
	};

	/**
	 * The one shared instance, kept for the whole process along with the context it was created
	 * with.
	 */
	private static AssetsDatabaseManager manager;

	private final Context context;

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call creates the instance; later calls keep the first context and ignore the
	 * new one.
	 */
	public static void initManager(Context context) {
		if (manager == null) {
			manager = new AssetsDatabaseManager(context);
		}
	}

	/**
	 * Null until initManager has run.
	 */
	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	public ArrayList<DistrictBean> getDistrictList() {
		ArrayList<DistrictBean> list = new ArrayList<DistrictBean>();
		// Each call opens its own connection and closes it in the finally block, so no connection
		// stays open between calls.
		SQLiteDatabase db = openDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT dir_id, dir_name, pid, pname, pinyin FROM district ORDER BY pinyin", null);
		try {
			while (cursor.moveToNext()) {
				DistrictBean bean = new DistrictBean();
				// The column indexes follow the order of the SELECT list, not the order of the
				// table definition.
				bean.dir_id = cursor.getString(0);
				bean.dir_name = cursor.getString(1);
				bean.pid = cursor.getString(2);
				bean.pname = cursor.getString(3);
				bean.pinyin = cursor.getString(4);
				list.add(bean);
			}
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS district (dir_id TEXT PRIMARY KEY, dir_name TEXT,"
				+ " pid TEXT, pname TEXT, pinyin TEXT)");
		// Seeding happens only while the table is empty. Because of that, the primary-key inserts
		// never meet an existing dir_id, and a table with even one row is left as it is.
		if (DatabaseUtils.queryNumEntries(db, "district") == 0) {
			for (String[] row : DISTRICTS) {
				// Each row's five strings are bound to the five placeholders in the order dir_id,
				// dir_name, pid, pname, pinyin.
				db.execSQL("INSERT INTO district (dir_id, dir_name, pid, pname, pinyin)"
						+ " VALUES (?, ?, ?, ?, ?)", row);
			}
		}
		return db;
	}
}
