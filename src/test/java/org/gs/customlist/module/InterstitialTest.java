/*
 * Tests interstitial preloading and showing through AdManager and the two holders. It covers the
 * network adType selects and stored ids beating passed ones. It also checks a single switch to the
 * other network after a failed load, no second load while one is pending, and no loading at all
 * when offline.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.gs.customlist.module.ads.AdMobInterstitialHolder;
import org.gs.customlist.module.ads.FacebookInterstitialHolder;
import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.junit.Before;
import org.junit.Test;

public class InterstitialTest extends ModuleTestBase {
    private AdMobInterstitialHolder adMob;
    private FacebookInterstitialHolder facebook;

    @Before
    public void holders() {
        adMob = AdMobInterstitialHolder.getInstance();
        facebook = FacebookInterstitialHolder.getInstance();
    }

    @Test
    public void preloadUsesStoredNetworkAndStoredIds() {
        // The stored AdMob id replaces the BAD_ID passed below, so the load succeeds and no
        // Facebook interstitial is ever created.
        PrefsHelper.setString(activity, AppConfig.googleAdKey, ADMOB_ID);
        manager.initialize(activity, BAD_ID, FACEBOOK_ID);
        manager.preloadInterstitial();
        idle();
        assertTrue(adMob.getInterstitial().isLoaded());
        assertNull(facebook.getInterstitial());

        // Stored values win even when worse: activeIdKey 2 gives adType 2, and the stored BAD_ID
        // replaces the working Facebook id.
        PrefsHelper.setInt(activity, AppConfig.activeIdKey, 2);
        PrefsHelper.setString(activity, AppConfig.fbAdKey, BAD_ID);
        manager.initialize(activity, ADMOB_ID, FACEBOOK_ID);
        assertEquals(2, AdManager.adType);
        assertEquals(BAD_ID, manager.facebookId);
    }

    @Test
    public void failedLoadFallsBackOnceEachWay() {
        // Nothing is stored, so the passed BAD_ID is used; its failure switches adType to 2 and
        // loads Facebook, and the second half checks the reverse.
        manager.initialize(activity, BAD_ID, FACEBOOK_ID);
        manager.preloadInterstitial();
        idle();
        assertEquals(2, AdManager.adType);
        assertTrue(facebook.getInterstitial().isAdLoaded());

        PrefsHelper.setInt(activity, AppConfig.activeIdKey, 2);
        manager.initialize(activity, ADMOB_ID, BAD_ID);
        manager.preloadInterstitial();
        idle();
        assertEquals(1, AdManager.adType);
        assertTrue(adMob.getInterstitial().isLoaded());
    }

    @Test
    public void fallbackNeverReturns() {
        manager.initialize(activity, BAD_ID, BAD_ID);
        manager.preloadInterstitial();
        // Captured before idle, so the test can show AdMob was not reloaded after Facebook also
        // failed.
        InterstitialAd first = adMob.getInterstitial();
        idle();
        assertEquals(2, AdManager.adType);
        assertNotNull(facebook.getInterstitial());
        assertSame(first, adMob.getInterstitial());
    }

    @Test
    public void showLoadsThenWaitsThenShows() {
        int[] shown = {0};
        manager.setAdShowListener(() -> shown[0]++);
        manager.initialize(activity, ADMOB_ID, FACEBOOK_ID);
        // Nothing is loaded yet, so this call starts a load; the next call, made while that load
        // is pending, must reuse the same interstitial and show nothing.
        manager.showInterstitial();
        InterstitialAd loading = adMob.getInterstitial();
        assertNotNull(loading);
        manager.showInterstitial();
        assertSame(loading, adMob.getInterstitial());
        assertEquals(0, shown[0]);

        idle();
        // After idle the ad has loaded, so this call shows it once and the listener counts 1.
        manager.showInterstitial();
        assertEquals(1, shown[0]);
        assertFalse(loading.isLoaded());
    }

    @Test
    public void offlineNothingLoads() {
        goOffline();
        manager.initialize(activity, ADMOB_ID, FACEBOOK_ID);
        manager.preloadInterstitial();
        idle();
        assertNull(adMob.getInterstitial());
        assertNull(facebook.getInterstitial());
    }
}
