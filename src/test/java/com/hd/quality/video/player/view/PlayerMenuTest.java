/*
 * Exercises the player controls that are not touch gestures: the lock button, resize-mode cycling,
 * the video surface switch, the more menu with its properties dialog, and the horizontal icon
 * list. Each test opens the first Movies video through PlayerTest.open. row clicks an entry of the
 * icon list and waits 50 ms so its handler can finish; label reads an entry's title from the
 * adapter. The icon list starts with 5 entries, and entry 0 expands it to 10 or collapses it
 * again, so tests call row(0) before using positions above 4.
 */
package com.hd.quality.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.player.ui.BrightnessDialogFragment;
import app.player.ui.VolumeDialogFragment;

import com.google.android.exoplayer2.C;
import com.hd.quality.video.player.R;

import java.io.File;

import menu.MenuItem2;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import support.AppTestBase;

/** The player's controls beside playback: lock, scaling, display switch, more menu, icon rows and their dialogs. */
public class PlayerMenuTest extends AppTestBase {
    private VideoPlayerActivity player;

    /**
     * Clicks the icon at this adapter position and lets the main looper run the click's follow-up
     * work.
     */
    private void row(int position) throws InterruptedException {
        PlayerTest.click(player.iconRecyclerView, position);
        idle(50);
    }

    private String label(int position) {
        // Each checked position holds a MenuItem2, whose title is the label shown for that entry.
        return ((MenuItem2) player.iconAdapter.items.get(position)).title;
    }

    @Test
    public void lockScaleCyclingAndDisplaySwitch() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        // Locking hides the app bar and the bottom icons and leaves only the lock image. Clicking
        // the lock image shows the icons again and hides the lock image.
        player.findViewById(R.id.unlock_imgAABBCC).performClick();
        assertEquals(View.INVISIBLE, player.appBarLayout.getVisibility());
        assertEquals(View.INVISIBLE, player.bottomIconsLayout.getVisibility());
        assertEquals(View.VISIBLE, player.lockImage.getVisibility());
        player.lockImage.performClick();
        assertEquals(View.VISIBLE, player.bottomIconsLayout.getVisibility());
        assertEquals(View.INVISIBLE, player.lockImage.getVisibility());
        // Three clicks on the scaling image step the resize mode through 3, 4 and 0. Each mode
        // comes with the icon at the same index, checked through the drawable's resource id.
        int[] modes = {3, 4, 0};
        int[] icons = {R.drawable.ic_fullscreen, R.drawable.ic_zoom_out_map, R.drawable.ic_fit};
        for (int i = 0; i < 3; i++) {
            player.screenScalingImage.performClick();
            assertEquals(modes[i], player.playerView.getResizeMode());
            assertEquals(icons[i], shadowOf(player.screenScalingImage.getDrawable()).getCreatedFromResId());
        }
        // Changing the resize mode does not change the player's video scaling mode, which stays
        // scale-to-fit.
        assertEquals(C.VIDEO_SCALING_MODE_SCALE_TO_FIT, player.exoPlayer.getVideoScalingMode());
        // The display switch hides the video surface on the first click and shows it again on the
        // second.
        player.videoDisplaySwitch.performClick();
        assertEquals(View.GONE, player.playerView.getVideoSurfaceView().getVisibility());
        player.videoDisplaySwitch.performClick();
        assertEquals(View.VISIBLE, player.playerView.getVideoSurfaceView().getVisibility());
    }

    @Test
    public void moreMenuOpensAndPropertiesShowTheStartEntry() throws Exception {
        String path = new File(media, "Movies/beach.mp4").getPath();
        // The two values registered for this path come back in the properties dialog as the
        // resolution 1280x720.
        ShadowMediaMetadataRetriever.addMetadata(path, 18, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, 19, "720");
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        player.findViewById(R.id.video_more_imgAABBCC).performClick();
        assertEquals(View.VISIBLE, player.moreMenuLayout.getVisibility());
        // The menu opens with an animation and sets the controller timeout to 0, so the controller
        // does not hide on its own while the menu is open.
        assertNotNull(player.moreMenuLayout.getAnimation());
        assertEquals(0, player.playerView.getControllerShowTimeoutMs());
        player.findViewById(R.id.properties_tv).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The size 9.04 kB and the length 00:00:02 come from the bundled beach.mp4. The path line
        // shows the folder, not the file.
        assertEquals("Filebeach.mp4\n\nPath: " + new File(media, "Movies").getPath() + "\n\nSize: 9.04 kB\n\nLength: 00:00:02"
                + "\n\nFormat: mp4\n\nResolution: 1280x720", message.getText().toString());
        // Opening the properties dialog also closes the more menu.
        assertEquals(View.GONE, player.moreMenuLayout.getVisibility());
    }

    @Test
    public void iconRowsExpandNightRotateAndMute() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        // Entry 0 expands the list from 5 to 10 entries, ending with "Subtitle", and a second
        // press collapses it back to 5.
        row(0);
        assertEquals(10, player.iconAdapter.getItemCount());
        assertEquals("Subtitle", label(9));
        row(0);
        assertEquals(5, player.iconAdapter.getItemCount());
        // Entry 1 toggles the night overlay. Its label flips to "Day" while night mode is on and
        // back to "Night" when it is off.
        row(1);
        assertEquals(View.VISIBLE, player.nightModeView.getVisibility());
        assertEquals("Day", label(1));
        assertEquals("Night mode", ShadowToast.getTextOfLatestToast());
        row(1);
        assertEquals(View.GONE, player.nightModeView.getVisibility());
        assertEquals("Night", label(1));
        // Entry 4 switches the requested orientation between 0 and 1.
        row(4);
        assertEquals(0, player.getRequestedOrientation());
        row(4);
        assertEquals(1, player.getRequestedOrientation());
        // Expanding the list again makes entry 5 reachable; it mutes the player (volume 0) and
        // unmutes it (volume 1).
        row(0);
        row(5);
        assertEquals(0f, player.exoPlayer.getVolume(), 0f);
        row(5);
        assertEquals(1f, player.exoPlayer.getVolume(), 0f);
    }

    @Test
    public void iconRowsStepSpeedTurnSubtitlesAndOpenTheEqualizer() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        row(0);
        // Each press of entry 8 raises the speed by one step: 1.25x on the first press, 1.5 on the
        // second.
        row(8);
        assertEquals("1.25x", ShadowToast.getTextOfLatestToast());
        row(8);
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);
        // Entry 9 adds the text track type to the disabled types and then removes it again, with a
        // toast each time.
        row(9);
        assertTrue(player.exoPlayer.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertEquals("Subtitles off", ShadowToast.getTextOfLatestToast());
        row(9);
        assertFalse(player.exoPlayer.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertEquals("Subtitles on", ShadowToast.getTextOfLatestToast());
        // Entry 3 starts the audio-effect control panel for the player's audio session.
        row(3);
        Intent panel = shadowOf(player).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, panel.getAction());
        assertEquals(player.exoPlayer.getAudioSessionId(), panel.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
        // Once Robolectric checks activities, the panel intent resolves to nothing, and the second
        // press ends with the "No equalizer found" toast instead.
        shadowOf(app).checkActivities(true);
        row(3);
        assertEquals("No equalizer found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void volumeAndBrightnessDialogsSetTheLevelAndClose() throws Exception {
        player = PlayerTest.open(PlayerTest.MOVIES, 0).get();
        row(0);
        // Entry 6 shows the volume dialog under the tag "volume". Moving its seek bar to 5 writes
        // stream volume 5, and the dialog's text reads "34.0".
        row(6);
        VolumeDialogFragment volume = (VolumeDialogFragment) player.getSupportFragmentManager().findFragmentByTag("volume");
        volume.volumeSeekBar.setProgress(5);
        assertEquals(5, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("34.0", volume.volumeText.getText().toString());
        volume.closeButton.performClick();
        // Entry 7 shows the brightness dialog under the tag "brightness". Progress 100 writes
        // system brightness 100.
        row(7);
        BrightnessDialogFragment brightness = (BrightnessDialogFragment) player.getSupportFragmentManager().findFragmentByTag("brightness");
        brightness.brightnessSeekBar.setProgress(100);
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals("100", brightness.valueText.getText().toString());
        brightness.closeButton.performClick();
        // The idle lets the fragment removals finish, so both tags are gone before the checks.
        idle(50);
        assertNull(player.getSupportFragmentManager().findFragmentByTag("volume"));
        assertNull(player.getSupportFragmentManager().findFragmentByTag("brightness"));
    }

    @Test
    public void pictureInPictureKeepsPlayingAndShowsTheControllerOnLeaving() throws Exception {
        // The controller is kept so the test can drive the activity's lifecycle and pause it while
        // in picture-in-picture.
        ActivityController<VideoPlayerActivity> screen = PlayerTest.open(PlayerTest.MOVIES, 0);
        player = screen.get();
        // Entry 2 enters picture-in-picture. The test then calls the mode-change callback itself
        // to check that the controller is hidden there.
        row(2);
        assertTrue(player.isInPictureInPictureMode());
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        assertFalse(player.playerView.isControllerFullyVisible());
        // Pausing in picture-in-picture keeps playback requested, unlike a normal pause, which
        // stops it (see PlayerTest).
        screen.pause();
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // Leaving picture-in-picture shows the controller again after a short delay, so the test
        // idles 500 ms before checking.
        player.onPictureInPictureModeChanged(false, player.getResources().getConfiguration());
        idle(500);
        assertTrue(player.playerView.isControllerFullyVisible());
    }
}
