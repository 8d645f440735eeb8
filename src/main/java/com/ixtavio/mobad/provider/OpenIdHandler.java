package com.ixtavio.mobad.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.UUID;

/**
 * Answers open ids: each name gets a random id the first time it is asked for, kept from then on.
 */
final class OpenIdHandler {
	private static final OpenIdHandler instance = new OpenIdHandler();
	private SharedPreferences prefs;

	static OpenIdHandler getInstance() {
		return instance;
	}

	void init(Context context) {
		prefs = context.getSharedPreferences("mobad_openid", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized, so two first requests for a name cannot each make and store a different id.
	 */
	private synchronized String openId(String name) {
		String id = prefs.getString(name, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// apply writes in the background, but the next getString already sees the new id.
			prefs.edit().putString(name, id).apply();
		}
		return id;
	}

	// One row, a column for each name in the projection (null: "ouId").
	Cursor queryOpenId(String[] projection) {
		String[] names = projection == null ? new String[]{"ouId"} : projection;
		Object[] row = new Object[names.length];
		for (int i = 0; i < names.length; i++) {
			row[i] = openId(names[i]);
		}
		MatrixCursor cursor = new MatrixCursor(names);
		cursor.addRow(row);
		return cursor;
	}

	// One row, each column (null: "ouIdStatus") 1 once an ouId exists, else 0.
	Cursor queryOuIdStatus(String[] projection) {
		String[] names = projection == null ? new String[]{"ouIdStatus"} : projection;
		Object[] row = new Object[names.length];
		for (int i = 0; i < names.length; i++) {
			// Every column gives the same answer, whatever its name: whether an ouId has been
			// handed out.
			row[i] = prefs.contains("ouId") ? 1 : 0;
		}
		MatrixCursor cursor = new MatrixCursor(names);
		cursor.addRow(row);
		return cursor;
	}
}
