/*
 * Connects Java to the game's scripts and to the game centre. Ad code calls sendJSMessage to raise
 * a script event, and getVerifiedInfo sends a verification query whose answer never reaches the
 * scripts. sendJSMessage depends on SDKWrapper already holding a Cocos2dxActivity.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Messages to the game's scripts, and the game centre's real-name verification.
 */
public class DeviceUtils {
    private static final String TAG = "wrapper";

    /**
     * Emits the event type with msg to the scripts, on the engine's GL thread.
     */
    public static void sendJSMessage(String type, String msg) {
        // type and msg are pasted between double quotes. For type "video" and msg "fail" the
        // script is cc.game.emit("video","fail"), the same text the tests build to compare.
        final String script = "cc.game.emit(\"" + type + "\",\"" + msg + "\")";
        // This fails with a null context if SDKWrapper.init has not run, and with a cast error if
        // it was given some other kind of context.
        Cocos2dxActivity activity = (Cocos2dxActivity) SDKWrapper.getInstance().getContext();
        // The script is built first as a final local so the lambda can capture it. This call
        // returns without waiting for the script to run.
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    /**
     * Asks the game centre for the player's real-name verification; the answer is only logged and
     * the game goes on either way.
     */
    public static void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                // The result text is logged unchanged, under the label "age".
                Log.d(TAG, "getVerifiedInfo success: age=" + resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d(TAG, "getVerifiedInfo failed: " + resultMsg + " ,code=" + resultCode);
            }
        });
    }
}
