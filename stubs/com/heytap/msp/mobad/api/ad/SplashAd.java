/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Fetches as soon as it is made; a fetched splash shows and is dismissed at once.
 */
public class SplashAd extends BaseAd<ISplashAdListener> {

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, listener);
        fetch();
    }

    @Override
    void onReady(ISplashAdListener listener) {
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
