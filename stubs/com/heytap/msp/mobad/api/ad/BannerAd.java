/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.ad;

/**
 * The project makes no banner (its banner id is not filled in), so there is nothing to load.
 */
public class BannerAd {

    public void loadAd() {
    }
}
