/*
 * Ties the ad layer to this activity's life. On create it registers the activity as the shared
 * context, then builds and preloads the ads. On destroy it releases the video before the engine
 * shuts down.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.ad.AdManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's screen, started by SplashActivity. It hands itself to SDKWrapper and sets up the ads
 * that the scripts call.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before AdManager.init, because any emit reached from an ad callback goes
        // through sendJSMessage, which casts the context stored here.
        SDKWrapper.getInstance().init(this);
        AdManager.getInstance().init();
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().destroy();
        super.onDestroy();
    }
}
