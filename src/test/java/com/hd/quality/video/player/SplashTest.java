/*
 * Times the splash screen's hand-off: about 3000 ms after it is set up, it opens
 * AllowAccessActivity and finishes itself. Pausing before that mark drops the pending start, and
 * resuming begins a full 3000 ms count again. Pressing back finishes the splash without starting
 * anything.
 */
package com.hd.quality.video.player;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hd.quality.video.player.view.AllowAccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import support.AppTestBase;

public class SplashTest extends AppTestBase {

    @Test
    public void launchOpensOnboardingAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms and then 200 ms more straddle the 3000 ms mark.
        idle(2900);
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        idle(200);
        next(AllowAccessActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingWithinThreeSecondsOpensNothingAndResumeRestartsTheCount() throws Exception {
        ActivityController<SplashActivity> paused = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(2000);
        // Paused at 2000 ms, and 3000 ms more then pass with nothing started; after resume the
        // count runs a full 3000 ms again rather than the remaining 1000 ms.
        paused.pause();
        idle(3000);
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        paused.resume();
        idle(2900);
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        idle(200);
        next(AllowAccessActivity.class);
        paused.pause().stop().destroy();

        SplashActivity backed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        // Back at 1000 ms finishes the splash, and even 3000 ms later no onboarding start follows.
        backed.onBackPressed();
        idle(3000);
        assertTrue(backed.isFinishing());
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
    }
}
