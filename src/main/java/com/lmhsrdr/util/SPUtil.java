/*
 * Static helpers that read and write boolean and int settings in the private SharedPreferences
 * file "SPUtil", fetching it from the given context on each call.
 */
package com.lmhsrdr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's small settings, kept in one SharedPreferences file.
 */
public class SPUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("SPUtil", Context.MODE_PRIVATE);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, so putValue returns before the write finishes,
        // while a later getValue already sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
