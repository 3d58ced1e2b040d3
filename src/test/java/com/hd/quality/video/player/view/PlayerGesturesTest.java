/*
 * Drives the video player with synthetic touches and checks how it reacts: double taps toggle
 * playback, single taps hide or show the controls and close the more menu, one-finger drags seek
 * or set brightness and volume, and pinches zoom. Each test opens the first video of the Movies
 * folder through PlayerTest.open before touching anything. touch is the single entry point: it
 * remembers the time of the latest ACTION_DOWN so every later event of the same gesture carries
 * that down time, and tap and pinch are built on it. The idle gaps between taps decide whether two
 * taps count as one double tap or as two single taps.
 */
package com.hd.quality.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.hd.quality.video.player.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import launcher.AppLauncher;

import support.AppTestBase;

/** Touches on the player surface: taps, seek and level drags, pinch zoom. */
public class PlayerGesturesTest extends AppTestBase {
    /**
     * Pointer index 1 shifted into the action's pointer-index bits; OR-ed into ACTION_POINTER_DOWN
     * or ACTION_POINTER_UP, it marks the event as being about the second finger.
     */
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private VideoPlayerActivity player;
    /**
     * Down time of the gesture in progress, shared by every event from its ACTION_DOWN until the
     * next one.
     */
    private long down;

    /** Hands the player view one touch event, one finger per x, y pair (clear of the controller's buttons). */
    private void touch(int action, float... xy) {
        // Only a plain ACTION_DOWN starts a new clock. A pointer action OR-ed with SECOND never
        // equals ACTION_DOWN, so the second finger of a pinch keeps the first finger's down time.
        down = action == MotionEvent.ACTION_DOWN ? SystemClock.uptimeMillis() : down;
        AppLauncher.touch(player.playerView, down, SystemClock.uptimeMillis(), action, xy);
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 160, 320);
        touch(MotionEvent.ACTION_UP, 160, 320);
    }

    /** Two fingers on a line through (160, 320), span pixels apart. */
    private void pinch(int action, float span) {
        // Example: span 200 puts the fingers at x 60 and x 260 on y 320, and span 480 puts them at
        // x -80 and x 400.
        touch(action, 160 - span / 2, 320, 160 + span / 2, 320);
    }

    @Test
    public void doubleTapTogglesPlayback() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        tap();
        // The 60 ms gap keeps both taps inside one double tap. The 400 ms pause before the next
        // pair keeps that pair apart from this one.
        idle(60);
        tap();
        // The first double tap pauses and swaps in the play icon; the second pair below resumes
        // and shows the pause icon again.
        assertFalse(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.playImage.getVisibility());
        assertEquals(View.GONE, player.pauseImage.getVisibility());
        idle(400);
        tap();
        idle(60);
        tap();
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.pauseImage.getVisibility());
    }

    @Test
    public void singleTapHidesOrShowsTheControlsAndClosesTheMoreMenu() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        // The controller is showing after the player opens, so this single tap hides it.
        tap();
        idle(400);
        assertFalse(player.playerView.isControllerFullyVisible());
        // Opening the more menu first shows that the next tap closes the menu and puts back the
        // 5000 ms controller timeout (the menu sets it to 0, see PlayerMenuTest). That tap leaves
        // the app bar invisible.
        player.findViewById(R.id.video_more_imgAABBCC).performClick();
        tap();
        idle(400);
        assertEquals(View.GONE, player.moreMenuLayout.getVisibility());
        assertEquals(5000, player.playerView.getControllerShowTimeoutMs());
        assertEquals(View.INVISIBLE, player.appBarLayout.getVisibility());
        // A further single tap brings back the app bar, the icon row and the full controller.
        tap();
        idle(400);
        assertEquals(View.VISIBLE, player.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, player.iconRecyclerView.getVisibility());
        assertTrue(player.playerView.isControllerFullyVisible());
    }

    @Test
    public void horizontalDragPastTheDeadZoneSeeksWholeSecondsWhilePaused() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        assertTrue(player.exoPlayer.isPlaying());
        touch(MotionEvent.ACTION_DOWN, 50, 320);
        // A 100 px drag is still inside the dead zone, so no status text appears and playback goes
        // on.
        touch(MotionEvent.ACTION_MOVE, 150, 320);
        assertEquals(View.GONE, player.swipeStatusText.getVisibility());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // One more pixel crosses the dead zone. Seeking then pauses playback, moves the position
        // to whole seconds (1000 ms here) and shows the position with a bracketed offset.
        touch(MotionEvent.ACTION_MOVE, 151, 320);
        assertEquals("00:00:01\n[+00:00:00]", player.swipeStatusText.getText().toString());
        assertEquals(1000, player.exoPlayer.getCurrentPosition());
        assertFalse(player.exoPlayer.getPlayWhenReady());
        // Lifting the finger resumes playback and hides the seek text.
        touch(MotionEvent.ACTION_UP, 151, 320);
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, player.swipeStatusText.getVisibility());
    }

    @Test
    public void verticalDragSetsBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        // At x 50 the drag is on the left side, so it changes brightness. Moving up 120 px and
        // then 140 px leaves the system brightness at 70 and a positive window brightness.
        touch(MotionEvent.ACTION_DOWN, 50, 320);
        touch(MotionEvent.ACTION_MOVE, 50, 200);
        touch(MotionEvent.ACTION_MOVE, 50, 180);
        assertEquals(70, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(player.getWindow().getAttributes().screenBrightness > 0);
        assertEquals(View.VISIBLE, player.brightnessContainer.getVisibility());
        touch(MotionEvent.ACTION_UP, 50, 180);
        assertEquals(View.GONE, player.brightnessContainer.getVisibility());
        // At x 270 the drag is on the right side, so it changes volume instead. Moving up 120 px
        // brings the music stream to its maximum.
        touch(MotionEvent.ACTION_DOWN, 270, 320);
        touch(MotionEvent.ACTION_MOVE, 270, 200);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.volumeContainer.getVisibility());
    }

    @Test
    public void verticalDragWithoutWriteSettingsAccessAsksForItAndToastsADenial() throws Exception {
        // With WRITE_SETTINGS refused through app ops, the first left-side drag cannot write
        // brightness. The player toasts a request and starts the system settings screen for a
        // result with request code 111.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        touch(MotionEvent.ACTION_DOWN, 50, 320);
        touch(MotionEvent.ACTION_MOVE, 50, 200);
        assertEquals("Allow write settings for swipe controls", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult asked = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
        assertEquals(111, asked.requestCode);
        // Cancelling that screen leads to the "Not granted" toast.
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinchZoomsWithinAQuarterAndFiveTimesAndIgnoresDrags() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        View zoom = player.findViewById(R.id.zoom_layout);
        // The first finger lands where the left finger of a 200 px pinch will be, so the
        // pointer-down event adds only the second finger.
        touch(MotionEvent.ACTION_DOWN, 60, 320);
        pinch(MotionEvent.ACTION_POINTER_DOWN | SECOND, 200);
        pinch(MotionEvent.ACTION_MOVE, 240);
        pinch(MotionEvent.ACTION_MOVE, 480);
        // The status text shows the scale as a whole percentage: 2 is shown as "200".
        assertEquals(2f, zoom.getScaleX(), 0.01f);
        assertEquals("200", player.swipeStatusText.getText().toString());
        // A huge span does not zoom past the upper limit of 5, which is shown as "500".
        pinch(MotionEvent.ACTION_MOVE, 4800);
        assertEquals(5f, zoom.getScaleY(), 0.01f);
        assertEquals("500", player.swipeStatusText.getText().toString());
        // Shrinking the span back ends at the lower limit of 0.25, shown as "25".
        pinch(MotionEvent.ACTION_MOVE, 480);
        pinch(MotionEvent.ACTION_MOVE, 200);
        assertEquals(0.25f, zoom.getScaleX(), 0.01f);
        assertEquals("25", player.swipeStatusText.getText().toString());
        // Two-finger moves neither seek nor pause, so playback is still requested.
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // Lifting the second finger ends the pinch and hides the zoom percentage.
        pinch(MotionEvent.ACTION_POINTER_UP | SECOND, 200);
        assertEquals(View.GONE, player.swipeStatusText.getVisibility());
    }
}
