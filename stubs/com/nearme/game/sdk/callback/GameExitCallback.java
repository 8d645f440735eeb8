// Stand-in for the store SDK's exit callback (the store service is not rebuilt here; see README).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
