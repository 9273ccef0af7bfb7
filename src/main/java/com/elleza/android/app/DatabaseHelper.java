/*
 * Single ORMLite-backed SQLite helper for the database file wkt.db at schema version 6. It creates
 * all app tables on first open and steps older schemas forward on upgrade. getInstance lazily
 * builds the instance from StuApp's application object, and createDao wraps ORMLite DAOs in
 * DaoHelper for the store classes. Schema errors are logged or printed rather than thrown, so a
 * failed step leaves the database open with that change missing.
 */
package com.elleza.android.app;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elleza.android.app.download.DownloadInfo;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.WareLocalModel;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.module.friend.service.model.OtherFriendModel;
import com.elleza.android.module.mygroup.service.model.CourseProgressModel;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.module.mygroup.service.model.Homework;

public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static DatabaseHelper instance;
	
	/**
	 * close() forwards to the superclass only while this is true; it starts false and nothing here
	 * sets it, so the shared connection stays open.
	 */
	private boolean closeable = false;
	
	private DatabaseHelper(Context context) {
		super(context, "wkt.db", null, 6);
	}
	
	public static DatabaseHelper getInstance() {
		// Unsynchronised fast path; init rechecks under the class lock, so concurrent first
		// callers still create just one instance.
		if (instance == null) {
			init(StuApp.getInstance());
		}
		return instance;
	}
	
	static synchronized void init(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
	}
	
	/**
	 * 数据库 升级时 用到， 执行SQL语句，不抛出异常
	 */
	private static void execSql(SQLiteDatabase database, String sql) {
		try {
			// Catches Android's unchecked SQLException so that one failing upgrade statement, such
			// as adding a column that already exists, does not stop later ones.
			database.execSQL(sql);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "更新数据库失败", e);
			e.printStackTrace();
		}
	}

	/**
	 * 创建新表（已存在则跳过）
	 */
	public static void createTable(Class<?> clazz) {
		try {
			TableUtils.createTableIfNotExists(new AndroidConnectionSource(getInstance()), clazz);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
    }

	public final <D extends DaoHelper<T, ?>, T> D createDao(Class<T> clazz) {
		Dao<T, ?> dao;
		try {
			dao = getDao(clazz);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			// Returns null when ORMLite cannot build the DAO; the caching callers leave their
			// field null and try again on their next call.
			return null;
		}
		DaoHelper<T, ?> wrap = new DaoHelper(dao);
		@SuppressWarnings("unchecked")
		D mdao = (D) wrap;
		return mdao;
	}

	@Override
	public final void close() {
		if (closeable) {
			super.close();
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws java.sql.SQLException {
		// Each call builds a fresh AndroidConnectionSource over this helper before asking
		// DaoManager for the DAO.
		return (D) DaoManager.createDao(new AndroidConnectionSource(this), clazz);
	}

	@Override
	public final void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		try {
			TableUtils.createTable(cs, CacheItem.class);
			TableUtils.createTable(cs, DownloadInfo.class);
			TableUtils.createTable(cs, FriendModel.class);
			TableUtils.createTable(cs, CourseWare.class);
			TableUtils.createTable(cs, WareLocalModel.class);
			TableUtils.createTable(cs, Homework.class);
			TableUtils.createTable(cs, Exam.class);
			TableUtils.createTable(cs, OtherFriendModel.class);
			TableUtils.createTable(cs, CourseProgressModel.class);
		} catch (java.sql.SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "创建数据库失败", e);
			e.printStackTrace();
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
		// There is no break until case 5, so an old version runs its own step and every later one.
		// For example, oldVersion 3 adds the courseware columns, then runs step 4, then step 5.
		// Version 6 or more hits default and does nothing.
		switch (oldVersion) {
		case 1:
			execSql(db, "ALTER TABLE homework ADD COLUMN maxScore INTEGER");
			try {
				TableUtils.createTableIfNotExists(cs, CourseProgressModel.class);
			} catch (java.sql.SQLException e) {}
			execSql(db, "ALTER TABLE homework ADD COLUMN overdue INTEGER");
		case 2:
			try {
				TableUtils.createTable(cs, CacheItem.class);
			} catch (java.sql.SQLException e) {}
		case 3:
			try {
				// Both statements share one try, so if the first ALTER fails the praiseAmount
				// column is not added either.
				db.execSQL("ALTER TABLE courseware ADD COLUMN praise INTEGER");
				db.execSQL("ALTER TABLE courseware ADD COLUMN praiseAmount VARCHAR");
			} catch (SQLException e) {
				Log.e(DatabaseHelper.class.getName(), "更新数据库失败 in update3", e);
			}
		case 4:
			try {
				db.execSQL("ALTER TABLE homework ADD COLUMN describe STRING");
			} catch (SQLException e) {
				Log.e(DatabaseHelper.class.getName(), "更新数据库失败 in update4", e);
			}
		case 5:
			try {
				db.execSQL("ALTER TABLE homework ADD COLUMN type INTEGER");
				db.execSQL("ALTER TABLE homework ADD COLUMN answer STRING");
			} catch (SQLException e) {
				Log.e(DatabaseHelper.class.getName(), "更新数据库失败 in update5", e);
			}
			break;
		default:
			break;
		}
	}
	
}
