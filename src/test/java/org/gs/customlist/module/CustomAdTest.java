/*
 * Drives AdManager against a local server. initialize fetches the config JSON and the custom ad
 * image. processInstallStatus turns the stored install state and downloaded image into listener
 * events or the rate dialog. Each test edits the config text or preferences, then checks
 * preferences, static fields and the recorded events.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.gs.customlist.R;
import org.gs.customlist.module.ads.ImageLoaderTask;
import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.gs.customlist.module.listener.AdEventListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Remote config, install state, the custom ad image and the rate dialog; a server on 127.0.0.1 serves them. */
public class CustomAdTest extends ModuleTestBase {
    private static final String PROMO = "com.example.promo";
    private HttpServer server;
    private String base;
    private String config = "{}";
    private final StringBuilder events = new StringBuilder();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 by 3 PNG gives the downloaded bitmap a width the tests can check.
        ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // /ad.png serves the image and any other path serves the config text, read on each
            // request so a test can change it before calling initialize.
            byte[] body = exchange.getRequestURI().getPath().equals("/ad.png")
                    ? png.toByteArray() : config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Replaces the empty address ModuleTestBase sets, so initialize fetches its config from
        // this server.
        AppConfig.apiUrl = base + "/config";
        // Each callback appends its name and a space, so one string comparison checks which events
        // fired and in what order.
        manager.setAdEventListener(new AdEventListener() {
            public void AdShowed() { events.append("AdShowed "); }
            public void AppInsatlled() { events.append("AppInsatlled "); }
            public void Failed() { events.append("Failed "); }
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void initialize() {
        // Both passed ids are BAD_ID, so any working id seen after initialize must have come from
        // stored preferences.
        manager.initialize(activity, BAD_ID, BAD_ID);
        idle();
    }

    @Test
    public void initializeStoresOwnEntryThenUsesIt() {
        // The foreign entry comes first to show that only this app's entry is stored; numbers
        // arrive as JSON strings, matching the receiver's Integer parsing.
        config = "{\"info\":[{\"package_name\":\"other.app\",\"google_ad_interestial\":\"ca-app-pub-9/9\"},"
                + "{\"package_name\":\"org.gs.customlist\",\"google_ad_interestial\":\"" + ADMOB_ID
                + "\",\"fb_ad_interestial\":\"" + FACEBOOK_ID + "\",\"google_banner\":\"gb\",\"fb_nativebanner\":\"fb\","
                + "\"custom_adurl\":\"" + base + "/ad.png\",\"customad_pkg\":\"" + PROMO + "\",\"active_ad\":\"2\","
                + "\"active_banner_ad\":\"2\",\"new_version_code\":\"7\",\"is_update\":\"1\",\"is_forcefully\":\"0\"}]}";
        initialize();
        assertEquals(ADMOB_ID, PrefsHelper.getString(activity, AppConfig.googleAdKey));
        assertEquals(FACEBOOK_ID, PrefsHelper.getString(activity, AppConfig.fbAdKey));
        assertEquals("gb", PrefsHelper.getString(activity, AppConfig.googleBannerKey));
        assertEquals("fb", PrefsHelper.getString(activity, AppConfig.fbNativeBannerKey));
        assertEquals(PROMO, PrefsHelper.getString(activity, AppConfig.customPackageNameKey));
        assertEquals(2, PrefsHelper.getInt(activity, AppConfig.activeBannerAdKey, 0));
        assertEquals(7, PrefsHelper.getInt(activity, AppConfig.newVersionCodeKey, 0));
        assertTrue(PrefsHelper.getBoolean(activity, AppConfig.isUpdateKey));
        assertFalse(PrefsHelper.getBoolean(activity, AppConfig.isForcefullyKey));
        // PROMO is not installed, so the recorded install state is false.
        assertFalse(PrefsHelper.getBoolean(activity, AppConfig.appInstalledKey));
        assertNull(ImageLoaderTask.bitmap);

        // The second run reads back stored values: active_ad 2 selects network 2, stored
        // interstitial ids replace the passed BAD_ID, and the served 6-pixel-wide PNG becomes the
        // bitmap.
        initialize();
        assertEquals(2, AdManager.adType);
        assertEquals(ADMOB_ID, manager.adMobId);
        assertEquals(FACEBOOK_ID, manager.facebookId);
        assertEquals(6, ImageLoaderTask.bitmap.getWidth());
        assertTrue(PrefsHelper.getBoolean(activity, AppConfig.isDownloadCompleteKey));
    }

    @Test
    public void badBodyOrSilentServerChangesNothing() {
        PrefsHelper.setString(activity, AppConfig.googleAdKey, ADMOB_ID);
        // The body stops mid-object, so parsing fails before any key is written and the earlier
        // AdMob id survives.
        config = "{\"info\":[{\"package_name\":\"org.gs.customlist\",\"google_ad_interestial\":\"x\",\"active_ad\":";
        initialize();
        assertEquals(ADMOB_ID, PrefsHelper.getString(activity, AppConfig.googleAdKey));

        PrefsHelper.setString(activity, AppConfig.customAdUrlKey, base + "/ad.png");
        // With the server down, both the config fetch and the image download fail: settings stay,
        // no bitmap appears and the download flag stays false.
        server.stop(0);
        initialize();
        assertEquals(ADMOB_ID, PrefsHelper.getString(activity, AppConfig.googleAdKey));
        assertNull(ImageLoaderTask.bitmap);
        assertFalse(PrefsHelper.getBoolean(activity, AppConfig.isDownloadCompleteKey));
    }

    @Test
    public void rateDialogShowsImageAndRateOpensStore() {
        PrefsHelper.setString(activity, AppConfig.customAdUrlKey, base + "/ad.png");
        PrefsHelper.setString(activity, AppConfig.customPackageNameKey, PROMO);
        initialize();
        // The image is downloaded and PROMO is not installed, so the listener hears only AdShowed
        // and the rate dialog opens.
        manager.processInstallStatus();
        assertEquals("AdShowed ", events.toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(ImageLoaderTask.bitmap, ((BitmapDrawable) dialog.findViewById(R.id.img_appinstall).getBackground()).getBitmap());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The dialog width is 89 percent of the screen width, truncated; a 480-pixel screen gives
        // (int) 427.2, which is 427.
        assertEquals((int) (screenWidth * 89f / 100), dialog.getWindow().getAttributes().width);

        // Rate sends a VIEW intent for the PROMO store page and finishes the host activity.
        dialog.findViewById(R.id.btnRateUs).performClick();
        assertEquals("android.intent.action.VIEW " + STORE_PAGE + PROMO, startedPage(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitClosesWithoutStorePage() {
        initialize();
        manager.showRateUsDialog(PROMO);
        // Exit finishes the activity without starting anything, so startedPage finds no intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertNull(startedPage(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installStatusReportsInstalledOrFailed() {
        initialize();
        // A bitmap with the download flag still false reports Failed; the next call, flag set but
        // bitmap null, reports Failed again.
        ImageLoaderTask.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        manager.processInstallStatus();
        PrefsHelper.setBoolean(activity, AppConfig.isDownloadCompleteKey, true);
        ImageLoaderTask.bitmap = null;
        manager.processInstallStatus();

        ImageLoaderTask.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        PackageInfo promo = new PackageInfo();
        promo.packageName = PROMO;
        shadowOf(activity.getPackageManager()).installPackage(promo);
        PrefsHelper.setString(activity, AppConfig.customPackageNameKey, PROMO);
        // With PROMO installed and named in preferences, and the server stopped so no settings
        // change, the next call reports AppInsatlled; offline, the same state reports Failed.
        server.stop(0);
        initialize();
        manager.processInstallStatus();
        goOffline();
        manager.processInstallStatus();
        assertEquals("Failed Failed AppInsatlled Failed ", events.toString());
    }
}
