/*
 * Interface that AdMobInterstitialHolder calls with the outcome of each load, loaded or failed.
 */
package org.gs.customlist.module.listener;

/**
 * Reports how an AdMob interstitial load ended.
 */
public interface AdMobCallback {
    void onAdLoaded();
    void onAdFailed();
}
