/*
 * Controls a banner ad container and listens to its events. hideBanner sets bannerView to GONE.
 * showBanner sets it to VISIBLE and asks the ad to load again. The listener callbacks only log, so
 * no banner event reaches the script side or AdManager.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class RewardBanner implements IBannerAdListener {
    private static final String TAG = "Banner";
    private BannerAd mBannerAd;
    private Context context;

    private ViewGroup bannerView;

    public void hideBanner(){
        if(bannerView != null){
            bannerView.setVisibility(View.GONE);
        }
    }

    public void initBanner() {
        Log.d("wrapper", "banner id 未填写");
    }

    public void showBanner(){
        // Returns before touching the view, so without an ad object the container's visibility is
        // left as it was.
        if(mBannerAd == null){ return; }
        if(bannerView != null){
            bannerView.setVisibility(View.VISIBLE);
        }
        mBannerAd.loadAd();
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
        // Null messages become empty strings so the concatenated log text never shows "null".
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "banner onAdFailed:errMsg=" + errMsg);
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "banner onAdFailed: i=" + code + " ,errMsg=" + errMsg);
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady");
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "banner onAdShow");
    }
}
