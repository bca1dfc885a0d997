/*
 * Checks the update prompt raised by manager.showUpdateDialog from stored preferences. Each test
 * starts with the manager initialised and a stored new version code of 2, then sets a flag and
 * reads the latest AlertDialog through Robolectric's shadow. An optional update gives a cancelable
 * dialog with a visible negative button, clears its flag when shown, and sends the user to the
 * store page before finishing the activity. A forced update hides that button and cannot be
 * cancelled, and no dialog appears when the stored code is lowered to 1 or the device is offline.
 */
package org.gs.customlist.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateDialogTest extends ModuleTestBase {

    @Before
    public void newerVersion() {
        manager.initialize(activity, ADMOB_ID, FACEBOOK_ID);
        // A stored code of 2 is what counts as newer in these tests; the third test lowers it to 1
        // to suppress the prompt.
        PrefsHelper.setInt(activity, AppConfig.newVersionCodeKey, 2);
    }

    @Test
    public void optionalUpdateOpensStoreOnceAndFinishes() {
        PrefsHelper.setBoolean(activity, AppConfig.isUpdateKey, true);
        manager.showUpdateDialog("com.example.app");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The optional flag is already reset to false once the dialog is shown, before any button
        // is pressed.
        assertFalse(PrefsHelper.getBoolean(activity, AppConfig.isUpdateKey));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's pending work run before the started intent and the finishing state are
        // read.
        idle();
        // The expected text joins the VIEW action with STORE_PAGE followed by the package name
        // passed to showUpdateDialog.
        assertEquals("android.intent.action.VIEW " + STORE_PAGE + "com.example.app", startedPage(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateHasOnlyUpdateAndCannotBeCancelled() {
        PrefsHelper.setBoolean(activity, AppConfig.isForcefullyKey, true);
        manager.showUpdateDialog("com.example.app");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void noPromptWhenNotNewerOrOffline() {
        PrefsHelper.setBoolean(activity, AppConfig.isUpdateKey, true);
        PrefsHelper.setInt(activity, AppConfig.newVersionCodeKey, 1);
        manager.showUpdateDialog("com.example.app");
        // getLatestAlertDialog returns the last dialog ever shown, so both null checks hold only
        // because no dialog was created earlier in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Restored to 2 so that being offline is the only thing that can suppress the second
        // prompt.
        PrefsHelper.setInt(activity, AppConfig.newVersionCodeKey, 2);
        goOffline();
        manager.showUpdateDialog("com.example.app");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
