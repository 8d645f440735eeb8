/*
 * Keeps key/value rows in the app and strategy tables of a MobAdDatabase that init creates, so
 * init must run before any other call. Each entry point first works out a key with key(), then
 * runs one SQL statement that is either filtered by key=? or, when the key is null, covers the
 * whole table. An insert replaces any row with the same key, so a second insert on app/a
 * overwrites a's value instead of adding a row. Only the app table can be deleted from here.
 */
package com.ixtavio.mobad.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stores app and strategy rows, each a key and a text value. The key is the URI's last path
 * segment; on the plain "app" URI an insert takes it from the values, and a query or delete from
 * selectionArgs[0], or else means every row.
 */
final class AppStrategyHandler {
	private static final AppStrategyHandler instance = new AppStrategyHandler();
	/**
	 * Null until init runs; every later call opens the database through getWritableDatabase or
	 * getReadableDatabase on it.
	 */
	private MobAdDatabase db;

	static AppStrategyHandler getInstance() {
		return instance;
	}

	void init(Context context) {
		db = new MobAdDatabase(context);
	}

	/**
	 * Works out the key from the URI or the arguments: with two or more path segments, as in
	 * app/a, the key is the last segment, "a"; with one segment, as in plain app, it is
	 * selectionArgs[0], or null when there are no arguments.
	 */
	private static String key(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() > 1) {
			return uri.getLastPathSegment();
		}
		return (selectionArgs != null && selectionArgs.length > 0) ? selectionArgs[0] : null;
	}

	private Uri insert(String table, Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		String key = key(uri, null);
		// On plain app the key is read from the values' "key" entry and appended to the returned
		// URI, so inserting key b on app returns app/b.
		if (key == null) {
			key = values.getAsString("key");
			uri = Uri.withAppendedPath(uri, key);
		}
		row.put("key", key);
		// CONFLICT_REPLACE drops any existing row with the same key before writing the new one.
		db.getWritableDatabase().insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE);
		return uri;
	}

	private Cursor query(String table, String key) {
		// Without a key, every row comes back, sorted by key.
		return key == null ? db.getReadableDatabase().query(table, null, null, null, null, null, "key")
				: db.getReadableDatabase().query(table, null, "key=?", new String[]{key}, null, null, null);
	}

	private int update(String table, String key, ContentValues values) {
		return key == null ? db.getWritableDatabase().update(table, values, null, null)
				: db.getWritableDatabase().update(table, values, "key=?", new String[]{key});
	}

	Uri insertApp(Uri uri, ContentValues values) {
		return insert("app", uri, values);
	}

	Uri insertStrategy(Uri uri, ContentValues values) {
		return insert("strategy", uri, values);
	}

	Cursor queryApp(Uri uri, String[] selectionArgs) {
		return query("app", key(uri, selectionArgs));
	}

	Cursor queryStrategy(Uri uri, String[] selectionArgs) {
		return query("strategy", key(uri, selectionArgs));
	}

	int updateApp(Uri uri, ContentValues values) {
		return update("app", key(uri, null), values);
	}

	int updateStrategy(Uri uri, ContentValues values) {
		return update("strategy", key(uri, null), values);
	}

	int deleteApp(Uri uri, String[] selectionArgs) {
		String key = key(uri, selectionArgs);
		return key == null ? db.getWritableDatabase().delete("app", null, null)
				: db.getWritableDatabase().delete("app", "key=?", new String[]{key});
	}
}
