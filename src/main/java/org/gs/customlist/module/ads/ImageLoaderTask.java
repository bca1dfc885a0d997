/*
 * Reads the stored custom ad address, then downloads and decodes the image off the main thread. On
 * the main thread it publishes the result through the static bitmap field and a stored completion
 * flag, so other classes can check both before using the image.
 */
package org.gs.customlist.module.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;

/**
 * Downloads the custom ad image from the address stored under customAdUrlKey into {@link #bitmap}
 * and then sets isDownloadCompleteKey. No address, or a failed download, changes neither.
 */
public class ImageLoaderTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Shared by every reader in the process; it keeps its last successful value, or null, until
     * another download succeeds.
     */
    public static Bitmap bitmap;
    Activity activity;

    public ImageLoaderTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        String url = PrefsHelper.getString(activity, AppConfig.customAdUrlKey);
        if (url == null || url.length() == 0) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream gives null for bytes that are not an image, and onPostExecute treats
            // that like a failed download.
            return BitmapFactory.decodeStream(in);
        } catch (Exception ex) {
            Log.e("ImageLoaderTask", "" + ex.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            bitmap = result;
            PrefsHelper.setBoolean(activity, AppConfig.isDownloadCompleteKey, true);
        }
    }
}
