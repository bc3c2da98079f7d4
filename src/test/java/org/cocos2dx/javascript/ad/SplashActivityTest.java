/*
 * Starts the launcher activity as the system would and answers its permission prompt. It checks
 * that a grant or a held set of permissions leads to AppActivity and a refusal leads to the app's
 * settings page. Permission answers and ad load results both arrive on the main looper, so each
 * path idles it before asserting. The game centre always fails here, so its log line shows that
 * the verification query ran.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The launch job: the launcher activity as the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The four permissions the tests grant and answer; answerPermissions checks only that the
     * prompt asked for this many.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private static void answerPermissions(SplashActivity splash, int result) {
        assertEquals(PERMISSIONS.length,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Every permission gets the same result, passed in the same order as PERMISSIONS.
        int[] results = new int[PERMISSIONS.length];
        java.util.Arrays.fill(results, result);
        splash.onRequestPermissionsResult(100, PERMISSIONS, results);
        // Runs whatever the answer posted, such as the splash load's result, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("wrapper").stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Granted at the prompt: the splash ad shows, is dismissed, and the game starts. */
    @Test
    public void grantedShowsSplashThenStartsGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Granted before the answer so that any permission check made while handling it sees them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);

        // Once the splash load succeeds it is shown and dismissed at once, so both lines must
        // appear before the game starts.
        assertTrue(logged("splash onAdShow") && logged("splash onAdDismissed"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Proves that the verification query ran during launch; its failure must not stop the game
        // from starting.
        assertTrue(logged("getVerifiedInfo failed: no verified account is signed in"));
        // Starts the game from the captured intent, to check that its ad setup ran.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        assertTrue(logged("初始化视频广告."));
    }

    @Test
    public void refusedOpensSettingsNotGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // A refusal must open this app's details page in Settings, addressed by a "package:" URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + splash.getPackageName(), next.getDataString());
        // Empties the remaining started intents and asserts that none of them names a component,
        // so AppActivity was never started.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent()); // the permission prompt, never AppActivity
        }
        assertTrue(splash.isFinishing());
        // The verification query runs even when permissions are refused.
        assertTrue(logged("getVerifiedInfo failed"));
    }

    /** Permissions held already and no network: the failed splash still starts the game. */
    @Test
    public void failedSplashStillStartsGame() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the activity finds them already held when it is created and, as
        // the test expects, goes straight to the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Delivers the splash load's result, which fails because the network was removed before
        // the activity was built.
        shadowOf(Looper.getMainLooper()).idle();

        SplashActivity splash = controller.get();
        assertTrue(logged("splash onAdFailed"));
        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
