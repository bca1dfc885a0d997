/*
 * Tests InterstrialADActivity launched with appname, packagename and desc extras. It fills the
 * name and description views and uses ImageLoaderTask.bitmap as the background. Install opens the
 * store page, close finishes the activity, and install without a package does nothing.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.gs.customlist.R;
import org.gs.customlist.module.ads.ImageLoaderTask;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InterstrialADActivityTest extends ModuleTestBase {

    @Test
    public void showsPromotedAppOpensStoreAndCloses() {
        // Set before the activity is built, because the background is already checked right after
        // setup.
        ImageLoaderTask.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(activity, InterstrialADActivity.class)
                .putExtra("appname", "Promo").putExtra("packagename", "com.example.promo").putExtra("desc", "Best app");
        InterstrialADActivity ad = Robolectric.buildActivity(InterstrialADActivity.class, intent).setup().get();

        assertEquals("Promo", ((TextView) ad.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("Best app", ((TextView) ad.findViewById(R.id.tv_discription)).getText().toString());
        assertSame(ImageLoaderTask.bitmap, ((BitmapDrawable) ad.findViewById(R.id.rootview).getBackground()).getBitmap());

        // The install area sends a VIEW intent for the store page of the package passed in the
        // extras.
        ad.findViewById(R.id.rlt_install).performClick();
        assertEquals("android.intent.action.VIEW " + STORE_PAGE + "com.example.promo", startedPage(ad));
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void installWithoutPackageDoesNothing() {
        // Built with no extras at all, so there is no package name and install must start no
        // activity.
        InterstrialADActivity ad = Robolectric.buildActivity(InterstrialADActivity.class).setup().get();
        ad.findViewById(R.id.rlt_install).performClick();
        assertNull(startedPage(ad));
    }
}
