/*
 * Thin static wrappers over one private SharedPreferences file, so every class in the module reads
 * and writes the same keys. Reads fall back to fixed defaults: null for strings, false for
 * booleans and a caller-chosen value for ints.
 */
package org.gs.customlist.module.classess;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the module's single SharedPreferences file.
 */
public class PrefsHelper {
    /**
     * Renaming this file would leave every value already stored on a device unread.
     */
    private static final String PREFS_NAME = "customlist_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is unset.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a set already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key is unset.
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
