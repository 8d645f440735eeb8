/*
 * A process-wide singleton that, once init has opened a MobAdDatabase, appends each given set of
 * values as a new monitor row and returns that row's URI.
 */
package com.ixtavio.mobad.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Appends the ad SDK's monitor rows.
 */
final class MonitorHandler {
	private static final MonitorHandler instance = new MonitorHandler();
	private MobAdDatabase db;

	static MonitorHandler getInstance() {
		return instance;
	}

	void init(Context context) {
		db = new MobAdDatabase(context);
	}

	Uri insert(ContentValues values) {
		return db.append("monitor", values);
	}
}
