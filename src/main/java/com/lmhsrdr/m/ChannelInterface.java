package com.lmhsrdr.m;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * What the game asks of a store channel: set-up, the Activity's lifecycle, pay, more games and exit.
 */
public interface ChannelInterface {
    /**
     * MainActivity calls this before activityInit.
     */
    void appInit(Application application);

    void activityInit(Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void mcpay(int id, float price, String name, PayListener payListener);

    void doQuery(PayListener payListener);

    void more();

    /**
     * MainActivity passes null here, so implementations must accept a null listener.
     */
    void exit(ExitListener exitListener);
}
