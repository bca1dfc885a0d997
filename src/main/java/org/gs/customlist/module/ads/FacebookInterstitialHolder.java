/*
 * A lazily created singleton owns the most recent Facebook interstitial and passes each load
 * outcome to the callback set when the outcome arrives. Each load call replaces the interstitial,
 * so getInterstitial returns only the latest one, or null before the first load.
 */
package org.gs.customlist.module.ads;

import android.app.Activity;

import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

import org.gs.customlist.module.listener.FacebookCallback;

/**
 * Process-wide holder of the last Facebook interstitial; reports each load to the current callback.
 */
public class FacebookInterstitialHolder {
    /**
     * Created on the first getInstance call and shared for the rest of the process.
     */
    private static FacebookInterstitialHolder instance;
    private InterstitialAd interstitial;
    private FacebookCallback callback;

    public static FacebookInterstitialHolder getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitialHolder();
        }
        return instance;
    }

    public void setCallback(FacebookCallback callback) {
        this.callback = callback;
    }

    /**
     * Creates a new interstitial for placementId and starts loading it.
     */
    public void load(Activity activity, String placementId) {
        // An earlier interstitial is dropped, but its listener still reports to this holder's
        // current callback.
        interstitial = new InterstitialAd(activity, placementId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onError() {
                // An error with no callback set is silently ignored.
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
