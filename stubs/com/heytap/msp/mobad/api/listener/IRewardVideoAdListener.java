/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener extends IBaseAdListener {
    void onAdClick(long progress);

    void onAdSuccess();

    void onLandingPageClose();

    void onLandingPageOpen();

    void onReward(Object... objects);

    void onVideoPlayClose(long progress);

    void onVideoPlayComplete();

    void onVideoPlayError(String errMsg);

    void onVideoPlayStart();
}
