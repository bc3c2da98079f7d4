/*
 * Starts a real AppActivity under Robolectric and drives the ad entries the way the scripts do,
 * checking what reaches the scripts. The bridge only logs each script, so the tests read those log
 * lines in order as the emitted events. Ad loads answer on the main looper, so idle() is what lets
 * a pending load finish. Switching the active network between loads decides whether each load
 * succeeds.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ad jobs, called as the scripts call them once the launch has started AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    /**
     * Saves the default active network before each test so online(true) can put the same one back
     * after online(false) removed it.
     */
    @Before
    public void keepNetwork() {
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    private void online(boolean online) {
        // With a null active network, BaseAd.fetch finds itself offline and the load answers with
        // onAdFailed.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static ActivityController<AppActivity> startGame() {
        // setup() runs create, start and resume, which calls AdManager.init. The idle that follows
        // delivers the preload answers, so ads are ready when a test begins.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return game;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Emitted scripts are read back from the bridge's log tag, oldest first.
     */
    private static List<String> emitted() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Builds the expected scripts in the same format sendJSMessage uses, one for each msg in
     * order.
     */
    private static List<String> emits(String type, String... msgs) {
        return Arrays.stream(msgs).map(msg -> "cc.game.emit(\"" + type + "\",\"" + msg + "\")")
                .collect(Collectors.toList());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("wrapper").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void rewardedVideoRewardsThenReloads() {
        startGame();
        // The preload is ready, so the show completes at once, with no idle needed. The UI thread
        // runs each emit as it is posted.
        AdManager.showVideo();
        assertEquals(emits("video", "show", "success", "close"), emitted());
        idle();
        AdManager.showVideo(); // the reload after the close has made it ready again
        // The first show sent three events. The reload answers during idle, so this second show
        // adds three more: 3 + 3 = 6.
        assertEquals(6, emitted().size());
    }

    @Test
    public void interstitialShowsAndCloses() {
        startGame();
        AdManager.showInterstitial(); // the ad preloaded at init shows at once
        assertEquals(emits("interstitial", "show", "close"), emitted());
        // Nothing is ready, so no event is sent yet and the count stays at 2.
        AdManager.showInterstitial(); // it is used up, so this one loads first
        assertEquals(2, emitted().size());
        idle();
        // The idle lets the load answer and the ad show, adding "show" and "close": 2 + 2 = 4.
        assertEquals(4, emitted().size());
    }

    /** Failed preloads send nothing; failed shows send "fail", once both interstitials failed. */
    @Test
    public void withoutNetworkShowsFail() {
        // Going offline before the start makes every preload fail. The assertion below expects
        // that failure to send no event.
        online(false);
        startGame();
        assertEquals(0, emitted().size());
        AdManager.showVideo();
        idle();
        assertEquals(emits("video", "fail"), emitted());
        AdManager.showInterstitial();
        idle();
        assertTrue(logged("interstitialVideo onAdFailed") && logged("interstitial onAdFailed"));
        // The slice skips the earlier video "fail". The whole interstitial chain, video then
        // plain, must add exactly one "fail".
        assertEquals(emits("interstitial", "fail"), emitted().subList(1, emitted().size()));
    }

    /** A failed show leaves no wish behind that a later preload of the same ad would play. */
    @Test
    public void failedShowIsNotPlayedLater() {
        startGame();
        online(false);
        // A separate wrapper from AdManager's own, built while offline so that its show finds
        // nothing ready.
        RewardVideo video = new RewardVideo();
        video.initVideo();
        video.showVideo();
        idle();
        online(true);
        // A new load once the network is back. The test expects it not to play the earlier failed
        // request, so the only event stays the single "fail".
        video.initVideo();
        idle();
        assertEquals(emits("video", "fail"), emitted());
    }

    @Test
    public void failedVideoInterstitialFallsBackToPlain() {
        online(false);
        startGame();
        AdManager.showInterstitial();
        // BaseAd.fetch reads the network when it is called, not when it answers. The network comes
        // back after the show and before the idle, which the test expects to end with the plain
        // interstitial shown and no "fail".
        online(true);
        idle();
        assertTrue(logged("interstitial onAdShow"));
        assertEquals(0, emitted().size());
    }

    /** The banner id is not filled in, so the banner stays away. */
    @Test
    public void bannerChangesNothing() {
        startGame();
        // Both calls, and any load they start, must send nothing to the scripts.
        AdManager.showBanner();
        AdManager.hideBanner();
        idle();
        assertEquals(0, emitted().size());
    }

    @Test
    public void exitReleasesVideo() {
        // destroy() runs AppActivity.onDestroy and so AdManager.destroy. A show after that must
        // send no event at all, not even "fail".
        startGame().destroy();
        AdManager.showVideo();
        idle();
        assertTrue(logged("释放视频广告资源."));
        assertEquals(0, emitted().size());
    }
}
