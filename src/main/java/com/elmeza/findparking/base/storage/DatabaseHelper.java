/*
 * Opens the app's SQLite database through OrmLite, using the installed app's version code as the
 * schema version. On first creation it builds tables for three bean classes. When the version
 * changes, onUpgrade drops those three tables and calls onCreate to rebuild them, so their rows do
 * not survive an upgrade.
 */
package com.elmeza.findparking.base.storage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elmeza.findparking.home.bean.SearchHistory;
import com.elmeza.findparking.home.bean.SearchHistoryBean;
import com.elmeza.findparking.user.bean.MessageBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "findparking.db";


	public DatabaseHelper(Context context) {
		// Because the database version is the package version code, each installed build with a
		// higher code triggers onUpgrade the next time the database is opened.
		super(context, DATABASE_NAME, null, getAppVersionCode(context));
	}

	public static int getAppVersionCode(Context context) {
		try {
			PackageInfo packageInfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (Exception e) {
			Log.e("DatabaseHelper", "VersionInfo Exception", e);
			// If the package lookup throws, the error is logged and 1000 is used as the version,
			// so the helper can still be constructed.
			return 1000;
		}
	}


	@Override
	public void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Errors are only logged, so a failing createTable stops the remaining tables from being
		// created without aborting the open.
		try {
			Log.e(DatabaseHelper.class.getName(), "开始创建数据库");

			TableUtils.createTable(connectionSource, SearchHistoryBean.class);	//搜索记录数据表
			TableUtils.createTable(connectionSource, MessageBean.class);	//消息中心数据表
			TableUtils.createTable(connectionSource, SearchHistory.class);

			Log.e(DatabaseHelper.class.getName(), "创建数据库成功");
		} catch (Exception e) {
			Log.e(DatabaseHelper.class.getName(), "创建数据库失败", e);
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
		try {
			// The true flag ignores errors for tables that don't exist, so the upgrade still goes
			// on to recreate all three.
			TableUtils.dropTable(cs, SearchHistoryBean.class, true);
			TableUtils.dropTable(cs, MessageBean.class, true);
			TableUtils.dropTable(cs, SearchHistory.class, true);
			onCreate(db, cs);
			Log.e(DatabaseHelper.class.getName(), "更新数据库成功");
		} catch (Exception e) {
			Log.e(DatabaseHelper.class.getName(), "更新数据库失败", e);
			e.printStackTrace();
		}
	}
}
