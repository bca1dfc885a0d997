/*
 * Does for a Facebook placement what AdMobBannerLoader does for AdMob: the banner joins the parent
 * only after it loads. On error, an AdMob banner is tried with the fallback id, given a null
 * fallback of its own, so at most one switch happens per call.
 */
package org.gs.customlist.module.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Puts a Facebook banner into a parent view; when it fails, an AdMob banner for the fallback id.
 */
public class FacebookBannerLoader {
    Activity activity;

    public FacebookBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(String placementId, final String fallbackId, final ViewGroup parent) {
        final AdView adView = new AdView(activity, placementId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Replaces whatever the parent held before, such as an earlier banner.
                parent.removeAllViews();
                parent.addView(adView);
            }

            @Override
            public void onError() {
                if (fallbackId != null && fallbackId.length() > 0) {
                    new AdMobBannerLoader(activity).load(fallbackId, null, parent);
                }
            }
        });
        adView.loadAd();
    }
}
