// Stand-in for the store SDK's callback (the store service is not rebuilt here; see README).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
