/*
 * Loads one AdMob banner for a unit id and adds it to the parent only after it has loaded. If the
 * load fails, it hands the same parent to FacebookBannerLoader with the fallback id. It passes
 * null as that loader's own fallback, so a call switches networks at most once and the two never
 * bounce back and forth.
 */
package org.gs.customlist.module.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into a parent view; when it fails, a Facebook banner for the fallback id.
 */
public class AdMobBannerLoader {
    Activity activity;

    public AdMobBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(String adUnitId, final String fallbackId, final ViewGroup parent) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first keeps a reused parent at a single banner instead of stacking one
                // per call.
                parent.removeAllViews();
                parent.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (fallbackId != null && fallbackId.length() > 0) {
                    new FacebookBannerLoader(activity).load(fallbackId, null, parent);
                }
            }
        });
        adView.loadAd();
    }
}
