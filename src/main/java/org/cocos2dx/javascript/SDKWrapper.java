/*
 * Holds one Context for the whole process. AppActivity.onCreate sets it and
 * DeviceUtils.sendJSMessage reads it; it is null before the first init and holds the most recent
 * activity after several.
 */
package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Keeps the game's activity for the ad wrappers and the script bridge.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private Context context;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
