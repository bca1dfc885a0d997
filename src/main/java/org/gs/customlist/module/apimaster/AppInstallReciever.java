/*
 * Runs off the main thread: downloads a JSON list of per-app settings and stores the fields of the
 * entry whose package_name matches this app. It then records whether the package stored under
 * customPackageNameKey is installed. fetchConfig picks the entry, store writes it through the
 * null-skipping put helpers, and isInstalled asks the PackageManager. The install check reads
 * preferences after the fetch, so a package name fetched in this same run is the one checked.
 */
package org.gs.customlist.module.apimaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.gs.customlist.module.classess.ResponseData;

/**
 * In the background, fetches the remote config from {@link AppConfig#apiUrl} (when set) and stores
 * this app's entry, then records whether the promoted package is installed.
 */
public class AppInstallReciever extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns; finish in onPostExecute
        // releases it, so doInBackground must always return normally.
        final PendingResult pendingResult = goAsync();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    fetchConfig(context);
                } catch (Exception ex) {
                    // A fetch or parse failure is only logged, so the install check below still
                    // runs with whatever package name is already stored.
                    Log.e("AppInstallReciever", "" + ex.getMessage());
                }
                String packageName = PrefsHelper.getString(context, AppConfig.customPackageNameKey);
                PrefsHelper.setBoolean(context, AppConfig.appInstalledKey, isInstalled(context, packageName));
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                pendingResult.finish();
            }
        }.execute();
    }

    private static void fetchConfig(Context context) throws Exception {
        // An unset or empty address skips the network entirely and leaves every stored setting as
        // it was.
        if (AppConfig.apiUrl == null || AppConfig.apiUrl.length() == 0) {
            return;
        }
        ResponseData data;
        try (Reader reader = new InputStreamReader(new URL(AppConfig.apiUrl).openStream(), "UTF-8")) {
            // A malformed body, such as one cut off mid-object, makes Gson throw here before
            // anything is stored.
            data = new Gson().fromJson(reader, ResponseData.class);
        }
        // An empty body gives null from Gson, and a body without info gives a null list; both end
        // without writing.
        if (data == null || data.getInfo() == null) {
            return;
        }
        for (ResponseData.InfoBean info : data.getInfo()) {
            // Only the first entry for this app's package is stored; with entries for other.app
            // and then this app, the first is skipped.
            if (context.getPackageName().equals(info.getPackage_name())) {
                store(context, info);
                return;
            }
        }
    }

    /**
     * Numbers are parsed before anything is written, so a bad number changes nothing.
     */
    private static void store(Context context, ResponseData.InfoBean info) {
        // Example: active_ad " 2 " becomes 2 after trimming, while "two" throws
        // NumberFormatException and leaves every key unwritten.
        Integer activeAd = parse(info.getActive_ad());
        Integer activeBannerAd = parse(info.getActive_banner_ad());
        Integer newVersionCode = parse(info.getNew_version_code());
        putString(context, AppConfig.googleAdKey, info.getGoogle_ad_interestial());
        putString(context, AppConfig.fbAdKey, info.getFb_ad_interestial());
        putString(context, AppConfig.googleBannerKey, info.getGoogle_banner());
        putString(context, AppConfig.fbNativeBannerKey, info.getFb_nativebanner());
        putString(context, AppConfig.customAdUrlKey, info.getCustom_adurl());
        putString(context, AppConfig.customPackageNameKey, info.getCustomad_pkg());
        putInt(context, AppConfig.activeIdKey, activeAd);
        putInt(context, AppConfig.activeBannerAdKey, activeBannerAd);
        putInt(context, AppConfig.newVersionCodeKey, newVersionCode);
        putFlag(context, AppConfig.isUpdateKey, info.getIs_update());
        putFlag(context, AppConfig.isForcefullyKey, info.getIs_forcefully());
    }

    private static Integer parse(String value) {
        return value == null ? null : Integer.valueOf(value.trim());
    }

    private static void putString(Context context, String key, String value) {
        // A field missing from the JSON arrives as null and keeps the previously stored value
        // instead of clearing it.
        if (value != null) {
            PrefsHelper.setString(context, key, value);
        }
    }

    private static void putInt(Context context, String key, Integer value) {
        if (value != null) {
            PrefsHelper.setInt(context, key, value);
        }
    }

    /**
     * "1" is true.
     */
    private static void putFlag(Context context, String key, String value) {
        if (value != null) {
            // Any other non-null text, such as "0" or "yes", stores false.
            PrefsHelper.setBoolean(context, key, "1".equals(value));
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // Flags 0 asks only whether the package exists; a missing one throws
            // NameNotFoundException, which means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
