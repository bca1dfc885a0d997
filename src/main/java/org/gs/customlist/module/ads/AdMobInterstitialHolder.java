/*
 * A lazily created singleton owns the most recent AdMob interstitial. It forwards each load
 * outcome to whichever callback is set at the moment the outcome arrives. Every load call replaces
 * the interstitial, so getInterstitial returns only the latest one. setCallback can come before or
 * after load.
 */
package org.gs.customlist.module.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.gs.customlist.module.listener.AdMobCallback;

/**
 * Process-wide holder of the last AdMob interstitial; reports each load to the current callback.
 */
public class AdMobInterstitialHolder {
    private static AdMobInterstitialHolder instance;
    private InterstitialAd interstitial;
    private AdMobCallback callback;

    public static AdMobInterstitialHolder getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialHolder();
        }
        return instance;
    }

    public void setCallback(AdMobCallback callback) {
        this.callback = callback;
    }

    /**
     * Creates a new interstitial for adUnitId and starts loading it.
     */
    public void load(Activity activity, String adUnitId) {
        // The earlier interstitial is dropped without being touched, and its listener keeps
        // reporting to this holder's current callback.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // With no callback set, the outcome is simply dropped, and the ad still counts as
                // loaded.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        interstitial.loadAd();
    }

    /**
     * The interstitial last created, or null before any load.
     */
    public InterstitialAd getInterstitial() {
        return interstitial;
    }
}
