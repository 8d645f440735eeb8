/*
 * Sets up the store channel and the UI manager in onCreate, then forwards each lifecycle callback,
 * each new intent, each activity result and the back button to the channel.
 */
package com.lmhsrdr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvedor.opUiManager;
import com.lmhsrdr.m.ChannelInterface;
import com.oppo.channel.OppoChannel;

/**
 * The game's launcher: sets the store channel and the UI manager going and hands the channel
 * each lifecycle call.
 */
public class MainActivity extends Activity {

    /**
     * The one channel this activity talks to; every call goes through ChannelInterface.
     */
    private final ChannelInterface channel = OppoChannel.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel gets the Application before it gets this activity, and the UI manager is set
        // up last, after both.
        channel.appInit(getApplication());
        channel.activityInit(this);
        opUiManager.getInstance().oppoUiInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntentInvoked(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, which let the framework step run first, the channel is told
        // about onDestroy before super.onDestroy runs.
        channel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished here; instead the
        // channel's exit is asked, with no listener.
        channel.exit(null);
    }
}
