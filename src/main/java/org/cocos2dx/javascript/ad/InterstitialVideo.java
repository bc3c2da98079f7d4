/*
 * Wraps an interstitial video ad so the game can request it on demand and hear when it shows or
 * closes. initInterstitialVideo creates the ad from the shared context and preloads it.
 * showInterstitial either plays a loaded ad, or sets needShow and loads again so that onAdReady
 * completes the request. The two flags are shared with the callbacks: isReady means a loaded ad is
 * waiting, and needShow means a show was asked for before one was ready. Show and close events go
 * to the script side under "interstitial".
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

import org.cocos2dx.javascript.DeviceUtils;
import org.cocos2dx.javascript.SDKWrapper;

public class InterstitialVideo implements IInterstitialVideoAdListener {
    private static final String TAG = "wrapper";
    private Context context;
    private InterstitialVideoAd mInterstitialAd;

    private boolean isReady = false;
    private boolean needShow = false;

    public void initInterstitialVideo() {
        isReady = false;
        context = SDKWrapper.getInstance().getContext();
        // The context is cast to Activity, so SDKWrapper must hold an Activity at this point or
        // the cast throws.
        mInterstitialAd = new InterstitialVideoAd((Activity) context, "363341",
                this);
        mInterstitialAd.loadAd();
    }

    public void showInterstitial() {
        Log.d(TAG, "showInterstitialVideo");
        if (mInterstitialAd != null) {
            if (isReady) {
                // Cleared before showing so the same loaded ad is not shown twice; the next call
                // takes the reload path instead.
                isReady = false;
                mInterstitialAd.showAd();
            } else {
                needShow = true;
                mInterstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {
        DeviceUtils.sendJSMessage("interstitial", "close");
    }

    @Override
    public void onAdFailed(String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "interstitialVideo onAdFailed:errMsg=" + errMsg);
        // Clearing needShow stops a later successful load from showing the ad without a new
        // request; only the two-argument failure below also reports to AdManager, passing false.
        needShow = false;
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "interstitialVideo onAdFailed: i=" + code + " ,errMsg=" + errMsg);
        needShow = false;
        AdManager.getInstance().onInterstitialFail(false);
    }

    @Override
    public void onAdReady() {
        // needShow is cleared before showing, so a ready event from a preload never shows the ad
        // unasked; it only marks the ad ready for the next show.
        if (mInterstitialAd != null && needShow) {
            needShow = false;
            mInterstitialAd.showAd();
        } else {
            isReady = true;
        }
    }

    @Override
    public void onAdShow() {
        DeviceUtils.sendJSMessage("interstitial", "show");
    }


    @Override
    public void onVideoPlayComplete() {
    }


}
