/*
 * Thin static wrappers that pass a tag, a message and an optional throwable straight to
 * android.util.Log at the debug, warn or verbose level.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

/**
 * The ad SDK's log, written to android.util.Log.
 */
public final class LogTool {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg, Throwable tr) {
		Log.d(tag, msg, tr);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void verbose(String tag, String msg, Throwable tr) {
		Log.v(tag, msg, tr);
	}
}
