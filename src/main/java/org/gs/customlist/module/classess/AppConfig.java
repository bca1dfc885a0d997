/*
 * Holds process-wide static settings: screen size in pixels, string keys, an image directory path
 * and a readiness flag. readScreenSize fills screenWidth and screenHeight from the default
 * display, and widthPercent and heightPercent scale from those fields, so it must run first or
 * they return 0. Every field is a static without synchronization, shared by all callers in the
 * process.
 */
package org.gs.customlist.module.classess;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class AppConfig {
    /**
     * Zero until readScreenSize runs; the percent helpers read these and yield 0 before then.
     */
    public static int screenWidth = 0,screenHeight=0;

    public static String appInstalledKey="appinstalled";

    /**
     * Address of the remote config JSON, set by the host app. Empty: nothing is fetched.
     */
    public static String apiUrl = "";

    /**
     * Built once at class load from the external storage root; the trailing slash lets a file name
     * be appended directly.
     */
    public static final String imagesDirectory = Environment.getExternalStorageDirectory().toString() + "/imagespath/";


    /**
     * Multiplies before dividing to keep the fraction, then truncates: width 1080 at 33 gives
     * 35640 / 100 = 356.4, returned as 356.
     */
    public static int widthPercent(float percent) {
        return (int) ((screenWidth * percent) / 100);
    }

    /**
     * Same rule on height: 1920 at 10.5 gives 201.6, returned as 201.
     */
    public static int heightPercent(float percent) {
        return (int) ((screenHeight * percent) / 100);
    }

    public static String isDateChangeKey = "isdatechnage";
    public static String isUpdateByTimeKey = "isupdatebytime";

    /**
     * These keys are static but not final, so reassigning one changes the key that every later
     * lookup uses.
     */
    public static String packageNameKey = "packagename";
    public static String activeIdKey = "activeid";
    public static String activeBannerAdKey = "active_banner_ad";
    public static String randomNoKey = "randomno";
    public static String isAdShowOneTimeKey = "isadshowonetime";
    public static String googleAdKey = "googlead";
    public static String googleBannerKey = "google_banner";
    public static String fbAdKey = "fbad";
    public static String fbNativeBannerKey = "fb_nativebanner";

    public static String isDownloadCompleteKey = "isdownloadcomplete";
    public static String saveResponseKey = "saveresponse";
    public static String customAdUrlKey = "cstomadurl";
    public static String customAdIsShowKey = "customadisshow";
    public static String saveImageKey = "saveimage";
    public static String isUpdateKey = "is_update";
    public static String isForcefullyKey = "is_forcefully";
    public static String versionCodeKey = "version_code";
    public static String newVersionCodeKey = "newversioncode";
    public static String customAppNameKey = "customappname";
    public static String customPackageNameKey = "custompackagename";
    public static String customDescKey = "customdesc";

    public static String customImagePath1Key = "customimagepath1";
    public static String customImagePath2Key = "customimagepath2";
    public static String customImagePath3Key = "customimagepath3";


    public static boolean isReady=false;


    /**
     * Any Context works because only the window service is used; pixel sizes follow the current
     * orientation, so they go stale after rotation until this is called again.
     */
    public static void readScreenSize(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
        Log.e("=>Device Width=>",AppConfig.screenWidth+"=> Device Hieght=>"+AppConfig.screenHeight);
    }

}
