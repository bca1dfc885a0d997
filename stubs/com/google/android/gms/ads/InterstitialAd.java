package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial. Loading follows the id rule of {@link AdListener}.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onAdFailedToLoad(errorCode);
                }
            }
        }.deliver(adUnitId);
    }

    /** Whether it is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows it; afterwards it is no longer loaded. */
    public void show() {
        // Nothing is displayed and no listener callback fires, unlike AdMob, which opens the ad
        // and reports onAdOpened.
        loaded = false;
    }
}
