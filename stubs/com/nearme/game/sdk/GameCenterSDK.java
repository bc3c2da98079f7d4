/*
 * Stand-in for the game centre's SDK: no game centre or account is here, so every question about
 * the player answers that no verified account is signed in.
 */
package com.nearme.game.sdk;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    public static final int CODE_NOT_SIGNED_IN = 1;
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        callback.onFailure("no verified account is signed in", CODE_NOT_SIGNED_IN);
    }
}
