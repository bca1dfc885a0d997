/*
 * Tests AdManager.showBanner: the network picked by activeBannerAdKey, stored banner ids taking
 * priority over passed ones, a switch to the other network on a failed load, and no banner for an
 * unknown network value or when offline.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.junit.Before;
import org.junit.Test;

public class BannerTest extends ModuleTestBase {
    private FrameLayout parent;

    @Before
    public void hostView() {
        manager.initialize(activity, ADMOB_ID, FACEBOOK_ID);
        parent = new FrameLayout(activity);
    }

    private void showBanner() {
        manager.showBanner(ADMOB_ID, FACEBOOK_ID, parent);
        // idle runs the queued ad callbacks, which are what add or swap the banner.
        idle();
    }

    @Test
    public void bannerOnActiveBannerNetwork() {
        showBanner();
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        PrefsHelper.setInt(activity, AppConfig.activeBannerAdKey, 2);
        showBanner();
        // Still one child after two calls, so the Facebook banner replaced the AdMob one instead
        // of joining it.
        assertEquals(1, parent.getChildCount());
        assertTrue(parent.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void storedIdsWinAndFailureFallsBackToOtherNetwork() {
        // The stored BAD_ID replaces the passed AdMob id, fails to load, and the Facebook fallback
        // fills the parent.
        PrefsHelper.setString(activity, AppConfig.googleBannerKey, BAD_ID);
        showBanner();
        assertTrue(parent.getChildAt(0) instanceof com.facebook.ads.AdView);

        PrefsHelper.setInt(activity, AppConfig.activeBannerAdKey, 2);
        PrefsHelper.setString(activity, AppConfig.googleBannerKey, ADMOB_ID);
        PrefsHelper.setString(activity, AppConfig.fbNativeBannerKey, BAD_ID);
        showBanner();
        assertTrue(parent.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void otherNetworkValueOrOfflineShowsNothing() {
        // Value 3 matches neither network, and the later offline call must also add nothing, so a
        // count of zero covers both cases.
        PrefsHelper.setInt(activity, AppConfig.activeBannerAdKey, 3);
        showBanner();
        PrefsHelper.setInt(activity, AppConfig.activeBannerAdKey, 1);
        goOffline();
        showBanner();
        assertEquals(0, parent.getChildCount());
    }
}
