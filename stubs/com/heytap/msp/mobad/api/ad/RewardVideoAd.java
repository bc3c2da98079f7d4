/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends BaseAd<IRewardVideoAdListener> {
    private static final long VIDEO_SECONDS = 15;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, listener);
    }

    public void loadAd(RewardVideoAdParams params) {
        fetch();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays the loaded video to its end: the reward is given before the close.
     */
    public void showAd() {
        IRewardVideoAdListener shown = take();
        if (shown != null) {
            shown.onVideoPlayStart();
            shown.onVideoPlayComplete();
            shown.onReward();
            shown.onVideoPlayClose(VIDEO_SECONDS);
        }
    }

    @Override
    void onReady(IRewardVideoAdListener listener) {
        listener.onAdSuccess();
    }
}
