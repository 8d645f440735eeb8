package com.ixtavio.mobad.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The provider's one database: app and strategy rows by key, statistic and monitor rows in the
 * order they came.
 */
final class MobAdDatabase extends SQLiteOpenHelper {
	private final Context context;

	MobAdDatabase(Context context) {
		// Each handler builds its own helper on this one file, at version 1.
		super(context, "mobad.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE app (key TEXT PRIMARY KEY, value TEXT)");
		db.execSQL("CREATE TABLE strategy (key TEXT PRIMARY KEY, value TEXT)");
		// AUTOINCREMENT ids start at 1 and are never reused, so returned URIs run statistic/1,
		// statistic/2.
		db.execSQL("CREATE TABLE statistic (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
		db.execSQL("CREATE TABLE monitor (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Appends a row to table and gives its URI under the provider's authority.
	Uri append(String table, ContentValues values) {
		// On failure insert returns -1, and the URI then ends in /-1.
		long id = getWritableDatabase().insert(table, null, values);
		return Uri.parse("content://" + MobAdGlobalProvider.getAuthority(context) + "/" + table + "/" + id);
	}
}
