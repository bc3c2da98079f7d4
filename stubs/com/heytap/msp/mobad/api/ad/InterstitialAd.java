/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BaseAd<IInterstitialAdListener> {

    public InterstitialAd(Activity activity, String posId) {
        super(activity, null);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        fetch();
    }

    public void showAd() {
        IInterstitialAdListener shown = take();
        if (shown != null) {
            shown.onAdShow();
            shown.onAdClose();
        }
    }

    @Override
    void onReady(IInterstitialAdListener listener) {
        listener.onAdReady();
    }
}
