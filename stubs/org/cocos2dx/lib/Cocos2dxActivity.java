/*
 * Stand-in for the Cocos2d-x engine's activity: no engine, GL view or script runs here.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * There is no GL thread, so the task runs on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // Called from the UI thread, this runs the task at once, unlike the engine, which queues
        // it for the GL thread.
        runOnUiThread(runnable);
    }
}
