/*
 * A process-wide singleton: init must run first to keep the params and open a MobAdDatabase. After
 * that, insert appends one statistic row and returns its content URI, which ends in the new id.
 */
package com.ixtavio.mobad.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ixtavio.cmn.core.CommonParams;

/**
 * Appends the ad SDK's statistic rows.
 */
final class StatisticHandler {
	private static final StatisticHandler instance = new StatisticHandler();
	private CommonParams params;
	private MobAdDatabase db;

	static StatisticHandler getInstance() {
		return instance;
	}

	void init(Context context, CommonParams params) {
		this.params = params;
		db = new MobAdDatabase(context);
	}

	Uri insert(ContentValues values) {
		return db.append("statistic", values);
	}
}
