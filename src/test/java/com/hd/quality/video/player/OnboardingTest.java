/*
 * Walks the three-page onboarding screen the splash opens and checks how it leaves for the start
 * screen. The action button moves the ViewPager2 forward one page at a time, with the indicator
 * dots and the button label following it, and its click on the last page leads to Start_Screen
 * 2000 ms later. The grant-access button requests the video permission with request code 123, or
 * goes straight on when the permission is already held. A denial brings up a settings dialog
 * unless the package manager reports that a rationale is due.
 */
package com.hd.quality.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hd.quality.video.player.view.AllowAccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import support.AppTestBase;

public class OnboardingTest extends AppTestBase {
    /**
     * The permission array passed back into onRequestPermissionsResult, matching what the
     * grant-access request asks for.
     */
    private static final String[] VIDEO = {Manifest.permission.READ_MEDIA_VIDEO};

    /** The onboarding screen as the splash opens it. */
    private AllowAccessActivity onboarding() throws Exception {
        // 3000 ms is the splash delay checked in SplashTest; after it, the onboarding screen must
        // be the next activity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3000);
        return next(AllowAccessActivity.class);
    }

    /**
     * Returns the drawable resource an indicator dot was created from, which tells the active dot
     * apart from an inactive one.
     */
    private static int dotRes(LinearLayout dots, int i) {
        return Shadows.shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void actionButtonStepsThroughThreePagesThenOpensStartScreen() throws Exception {
        AllowAccessActivity screen = onboarding();
        ViewPager2 pager = screen.findViewById(R.id.onboardingViewPager);
        LinearLayout dots = screen.findViewById(R.id.layoutOnboardingIndicatorsAABBCC);
        TextView action = screen.findViewById(R.id.buttonOnboardingActionAABBCC);
        String[] titles = {"Welcome to the App!", "Our app Contain a lot of Features!!", "We need some access!"};
        assertEquals(3, dots.getChildCount());
        // For each page: the title matches, the current dot is active, and the next dot, wrapping
        // from 2 to 0 through (page + 1) % 3, is inactive. The label reads Next on pages 0 and 1
        // and Start on page 2.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            TextView title = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.textTitleAABBCC);
            assertEquals(titles[page], title.getText().toString());
            assertEquals(R.drawable.onboarding_indicator_active, dotRes(dots, page));
            assertEquals(R.drawable.onvboarding_indicator_inactive, dotRes(dots, (page + 1) % 3));
            assertEquals(page == 2 ? "Start" : "Next", action.getText().toString());
            action.performClick();
            idle(500);
        }
        // After the third click the pager stays on page 2; the start screen opens after 1500 ms
        // more, 2000 ms after that click.
        assertEquals(2, pager.getCurrentItem());
        idle(1500);
        next(Start_Screen.class);
    }

    @Test
    public void grantAccessOpensStartScreenWhenGrantedOrOnceGranted() throws Exception {
        AllowAccessActivity screen = onboarding();
        screen.findViewById(R.id.grant_accessAABBCC).performClick();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);
        // Reporting a grant for request 123 leads to the start screen after 2000 ms.
        screen.onRequestPermissionsResult(123, VIDEO, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(2000);
        next(Start_Screen.class);

        // Once the permission is held, a second click starts no new request, since the last
        // request is still the same object, and it still opens the start screen.
        Shadows.shadowOf(app).grantPermissions(VIDEO);
        screen.findViewById(R.id.grant_accessAABBCC).performClick();
        assertSame(request, Shadows.shadowOf(screen).getLastRequestedPermission());
        idle(2000);
        next(Start_Screen.class);
    }

    @Test
    public void denialOffersSettingsUnlessARationaleIsDue() throws Exception {
        AllowAccessActivity screen = onboarding();
        // An empty results array is handled as a denial: an alert titled "Change Permissions in
        // Settings" appears that cannot be cancelled, and its positive button opens this package's
        // application-details settings page.
        screen.onRequestPermissionsResult(123, VIDEO, new int[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals("Change Permissions in Settings",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.hd.quality.video.player", settings.getDataString());

        // With a rationale due, a denial shows no new dialog, the earlier dialog stays dismissed
        // and no activity is started.
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(VIDEO[0], true);
        screen.onRequestPermissionsResult(123, VIDEO, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
