package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook interstitial: loads by the id rule of {@link AdListener}; after
 * {@link #show()} it is no longer loaded.
 */
public class InterstitialAd {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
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
            public void onError() {
                if (listener != null) {
                    listener.onError();
                }
            }
        }.deliver(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        // Nothing appears on screen and no listener callback fires, unlike the SDK, which displays
        // the ad.
        loaded = false;
    }
}
