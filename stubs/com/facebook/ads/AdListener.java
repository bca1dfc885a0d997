package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK's ad listener; no ad service is reached. A
 * placement id of the form &lt;digits&gt;_&lt;digits&gt; loads and any other fails, reported later on the
 * main thread.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    /**
     * Callbacks take no arguments here; the SDK's pass the ad and an AdError.
     */
    public void onError() {
    }

    void deliver(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    onAdLoaded();
                } else {
                    onError();
                }
            }
        });
    }
}
