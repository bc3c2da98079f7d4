/*
 * Stand-in for the Cocos2d-x engine's script bridge: no script engine runs here, so a script is
 * only logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
