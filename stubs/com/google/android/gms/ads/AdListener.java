package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob SDK's ad listener; no ad service is reached. A unit id of the form
 * ca-app-pub-&lt;digits&gt;/&lt;digits&gt; loads and any other fails, reported later on the main thread.
 */
public abstract class AdListener {
    /**
     * Every failure reports this one fixed code, whatever the unit id.
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    void deliver(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                    onAdLoaded();
                } else {
                    onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
