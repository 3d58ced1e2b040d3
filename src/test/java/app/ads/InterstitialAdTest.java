/*
 * Checks the interstitial step that sits between the onboarding screen, the start screen and the
 * folder list. The first test follows grant access through a loading dialog that cannot be
 * cancelled and that holds the next screen back for 2000 ms, then the start screen's Start button
 * to MainActivity, reading SplashActivity.adModeBackup after each hop. The second test fills a
 * Facebook interstitial and expects MainActivity only after the ad has been shown and dismissed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.ads.FacebookTestFill;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.SplashActivity;
import com.hd.quality.video.player.Start_Screen;
import com.hd.quality.video.player.view.AllowAccessActivity;
import com.hd.quality.video.player.view.MainActivity;

import config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import support.AppTestBase;

/** The interstitial step InterstitialAdManager puts before onboarding -> start screen -> folders. */
public class InterstitialAdTest extends AppTestBase {

    @Test
    public void loadingDialogThenStartScreenThenFoldersAtOnce() throws Exception {
        // Granting the video permission up front makes the grant-access click go straight to the
        // ad step instead of asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        AllowAccessActivity onboarding = Robolectric.buildActivity(AllowAccessActivity.class).setup().get();
        onboarding.findViewById(R.id.grant_accessAABBCC).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Back must leave the loading dialog showing, and touches outside it cannot cancel it
        // either.
        loading.onBackPressed();
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelableOnTouchOutside());
        // 1990 ms and then 20 ms more straddle 2000 ms: nothing is started before that mark, and
        // after it the dialog is gone and the start screen intent, flagged NEW_TASK, has been
        // sent.
        idle(1990);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(20);
        assertFalse(loading.isShowing());
        // adModeBackup reads 1 after this step and 2 after the Start button below.
        assertEquals(1, SplashActivity.adModeBackup);
        Intent sent = shadowOf(app).peekNextStartedActivity();
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Start_Screen screen = next(Start_Screen.class);

        // Clears what was started so far, so only what the Start button sends is checked.
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.start).performClick();
        next(MainActivity.class);
        assertEquals(2, SplashActivity.adModeBackup);
    }

    @Test
    public void filledAdShowsAndTheFoldersOpenOnItsDismissal() throws Exception {
        AdConfig.fbInter = "fb";
        FacebookTestFill.fill = true;
        Start_Screen screen = Robolectric.buildActivity(Start_Screen.class, new Intent(app, Start_Screen.class)).setup().get();
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.start).performClick();
        // At 1990 ms the ad is loaded and nothing has been started; by 2010 ms isAdLoaded is
        // false, and MainActivity is the one and only activity started.
        idle(1990);
        assertTrue(screen.adManager.facebookInterstitial.isAdLoaded());
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(20);
        assertFalse(screen.adManager.facebookInterstitial.isAdLoaded());
        next(MainActivity.class);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
