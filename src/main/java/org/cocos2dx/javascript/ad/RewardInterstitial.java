/*
 * Shows a plain interstitial ad with no preloading. Each showInterstitial call starts a fresh
 * load, and onAdReady shows the ad as soon as it arrives. initInterstitial must run first, because
 * showInterstitial does nothing while the ad object is null. Only the two-argument failure is
 * reported to AdManager, passing true, which keeps it apart from the video interstitial's false.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.javascript.SDKWrapper;

public class RewardInterstitial implements IInterstitialAdListener {

    private static final String TAG = "wrapper";
    private Context context;
    private InterstitialAd mInterstitialAd;

    public void initInterstitial() {
        context = SDKWrapper.getInstance().getContext();
        // The shared context is cast to Activity, so a non-Activity context would throw here.
        mInterstitialAd = new InterstitialAd((Activity) context, "363384");
        mInterstitialAd.setAdListener(this);
    }

    public void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd();
        }
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose");
    }

    @Override
    public void onAdFailed(String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "interstitial onAdFailed:errMsg=" + errMsg);
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "interstitial onAdFailed: i=" + code + " ,errMsg=" + errMsg);
        AdManager.getInstance().onInterstitialFail(true);
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady");
        if (mInterstitialAd != null) {
            // Showing straight from the ready callback is what completes a show request, because
            // no ready state is stored for a later call.
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "interstitial onAdShow");
    }

}
