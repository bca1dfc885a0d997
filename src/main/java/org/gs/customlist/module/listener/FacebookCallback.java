/*
 * Interface that FacebookInterstitialHolder calls with the outcome of each load, loaded or failed.
 */
package org.gs.customlist.module.listener;

/**
 * Reports how a Facebook interstitial load ended.
 */
public interface FacebookCallback {
    void onAdLoaded();
    void onAdFailed();
}
