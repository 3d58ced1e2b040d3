/*
 * Opens Start_Screen with a NEW_TASK intent, the way the onboarding screen sends it, and checks
 * each action. These are the notification permission request with code 110, the store-page view
 * intent, the share chooser, the policy page, and Start, which shows a dialog and opens
 * MainActivity only after 2000 ms. Back, and the status dialog's done button, both set
 * AffinityShadow.affinityFinished, which is reset before each screen is built. The status dialog
 * is told apart from the other shown dialogs by its done view, and it appears only when
 * AdConfig.appStatus is "000".
 */
package com.hd.quality.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.hd.quality.video.player.view.MainActivity;

import config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppLauncher.AffinityShadow;

import support.AppTestBase;

@Config(shadows = AffinityShadow.class)
public class StartScreenTest extends AppTestBase {

    /** The start screen as the onboarding screen sends it. */
    private Start_Screen startScreen() {
        // The flag is static, so it is cleared for each screen to keep an earlier close from
        // satisfying a later assertion.
        AffinityShadow.affinityFinished = false;
        Intent intent = new Intent(app, Start_Screen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(Start_Screen.class, intent).setup().get();
    }

    /**
     * Searches every shown dialog for the one containing the done view; null means the status
     * dialog never appeared.
     */
    private Dialog statusDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.done) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void menuOpensFolderListStorePageShareChooserAndPolicyAndBackClosesTheApp() throws Exception {
        Start_Screen screen = startScreen();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(110, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Clears what was started while the screen was built, so each click below is checked
        // against only its own intent.
        Shadows.shadowOf(app).clearNextStartedActivities();

        screen.findViewById(R.id.rate).performClick();
        Intent rate = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.hd.quality.video.player", rate.getDataString());

        screen.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its text is the share line
        // followed by the app's store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Check this app via\nhttps://play.google.com/store/apps/details?id=com.hd.quality.video.player",
                send.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.pp).performClick();
        assertEquals(PolicyActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Start shows a dialog and holds MainActivity back until 2000 ms have passed, by which
        // time the dialog is gone.
        screen.findViewById(R.id.start).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back goes through the OnBackPressedDispatcher, so the callback the screen registered
        // there handles it and sets affinityFinished.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AffinityShadow.affinityFinished);
    }

    @Test
    public void statusDialogShowsOnlyForStatus000AndOnlyDoneClosesIt() {
        // With the default appStatus no status dialog appears. Set to "000", a dialog appears that
        // neither back nor an outside touch can cancel, and done closes the app and finishes the
        // screen.
        startScreen();
        assertNull(statusDialog());

        AdConfig.appStatus = "000";
        Start_Screen screen = startScreen();
        Dialog dialog = statusDialog();
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertFalse(Shadows.shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.done).performClick();
        assertTrue(AffinityShadow.affinityFinished);
        assertTrue(screen.isFinishing());
    }
}
