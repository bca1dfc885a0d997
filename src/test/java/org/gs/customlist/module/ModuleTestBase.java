/*
 * Every module test extends this base. Before each test it clears the three singletons, the shared
 * bitmap and the config address, runs AsyncTask work inline and builds a plain activity.
 */
package org.gs.customlist.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;

import org.gs.customlist.module.ads.AdMobInterstitialHolder;
import org.gs.customlist.module.ads.FacebookInterstitialHolder;
import org.gs.customlist.module.ads.ImageLoaderTask;
import org.gs.customlist.module.classess.AppConfig;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** A host activity and fresh process-wide module state for each test; AsyncTasks run in place. */
@RunWith(RobolectricTestRunner.class)
public abstract class ModuleTestBase {
    /**
     * Tests expect BAD_ID to fail to load and the other two ids to load.
     */
    static final String ADMOB_ID = "ca-app-pub-1/1", FACEBOOK_ID = "1_1", BAD_ID = "bad";
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";
    Activity activity;
    AdManager manager;

    @Before
    public void resetModule() throws Exception {
        // Static instance fields outlive a single test, so each is cleared by reflection and the
        // next getInstance builds a new object.
        for (Class<?> c : new Class<?>[] {AdManager.class, AdMobInterstitialHolder.class, FacebookInterstitialHolder.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ImageLoaderTask.bitmap = null;
        // An empty address makes the install receiver skip its fetch unless a test sets one.
        AppConfig.apiUrl = "";
        // Background work runs on the calling thread, while onPostExecute still waits in the main
        // looper until idle drains it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AdManager.getInstance();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    String startedPage(Activity from) {
        // Consumes the next recorded start, so each started intent is read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }
}
