/*
 * Routes the scripts' ad requests to four wrappers, and the wrappers' failures back to the
 * scripts. init must run before any static entry, or the entry reads null fields. The wrappers
 * report back through onVideoClose and onInterstitialFail, where needInterstitial lets one failed
 * video interstitial fall back to the plain one before "fail" is sent.
 */
package org.cocos2dx.javascript.ad;

import org.cocos2dx.javascript.DeviceUtils;

/**
 * Holds one of each ad wrapper. The static methods are the entries that the scripts call through
 * the engine's Java reflection.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    private RewardVideo rewardVideo;
    private InterstitialVideo interstitialVideo;
    private RewardInterstitial rewardInterstitial;
    private RewardBanner rewardBanner;
    /**
     * Set when the scripts ask for an interstitial, so a failing video interstitial falls back to
     * the plain one once.
     */
    private boolean needInterstitial = false;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Each call resets the flag, makes a fresh set of wrappers and starts their preloads, so every
     * new AppActivity gets new ads instead of the previous activity's.
     */
    public void init() {
        needInterstitial = false;
        rewardVideo = new RewardVideo();
        interstitialVideo = new InterstitialVideo();
        rewardInterstitial = new RewardInterstitial();
        rewardBanner = new RewardBanner();
        rewardVideo.initVideo();
        interstitialVideo.initInterstitialVideo();
        rewardInterstitial.initInterstitial();
        rewardBanner.initBanner();
    }

    /**
     * Releases only the reward video; the other three wrappers are not touched here.
     */
    public void destroy() {
        rewardVideo.destroyVideo();
    }

    /**
     * Static so the scripts can call it by reflection; it acts on whatever wrappers the singleton
     * holds at that moment.
     */
    public static void showVideo() {
        instance.rewardVideo.showVideo();
    }

    public static void showInterstitial() {
        instance.needInterstitial = true;
        instance.interstitialVideo.showInterstitial();
    }

    public static void showBanner() {
        instance.rewardBanner.showBanner();
    }

    public static void hideBanner() {
        instance.rewardBanner.hideBanner();
    }

    /**
     * Only a failure reaches the scripts from here: isReward is never read, and a successful close
     * sends nothing.
     */
    public static void onVideoClose(boolean isReward, boolean isFail) {
        if (isFail) {
            DeviceUtils.sendJSMessage("video", "fail");
        }
    }

    /**
     * isPlain tells whether the plain interstitial failed (true) or the video one (false).
     */
    public void onInterstitialFail(boolean isPlain) {
        // Trace: showInterstitial sets the flag, and the video interstitial fails with isPlain
        // false. The flag is cleared and the plain ad is shown. If that fails too, isPlain is true
        // and "fail" is sent once. A video failure while the flag is unset, such as a failed
        // preload, sends nothing.
        if (isPlain) {
            DeviceUtils.sendJSMessage("interstitial", "fail");
        } else if (needInterstitial) {
            // Cleared before the fallback so that a second video failure cannot start the plain ad
            // again.
            needInterstitial = false;
            rewardInterstitial.showInterstitial();
        }
    }
}
