// Stand-in for the store SDK's process helper (the store service is not rebuilt here; see README).
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {
    /** Ends the game: finishes the activity on its main thread; the JVM, the host here, runs on. */
    public static void exitGameProcess(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
