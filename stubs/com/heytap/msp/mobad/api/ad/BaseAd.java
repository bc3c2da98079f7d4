/*
 * Stand-in for the ad service's SDK, which can't be had here: no ad is fetched or drawn.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IBaseAdListener;

/**
 * A load checks the network when it is asked and answers on the main looper: ready with an active
 * network, failed without one.
 */
abstract class BaseAd<L extends IBaseAdListener> {
    static final int ERROR_NO_NETWORK = 1;

    private final Context context;
    L listener;
    boolean ready;

    BaseAd(Context context, L listener) {
        this.context = context;
        this.listener = listener;
    }

    void fetch() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            ready = online;
            if (online) {
                onReady(listener);
            } else {
                listener.onAdFailed(ERROR_NO_NETWORK, "no active network");
            }
        });
    }

    abstract void onReady(L listener);

    /**
     * Uses up the loaded ad: null when none is ready or the ad is destroyed.
     */
    L take() {
        L shown = ready ? listener : null;
        ready = false;
        return shown;
    }

    public void destroyAd() {
        listener = null;
    }
}
