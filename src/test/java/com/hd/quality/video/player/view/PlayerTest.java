/*
 * Reaches the player the way a user does, and checks the screen once it is open. playerIntent goes
 * from the folder list through the video list to the intent that starts the player, and open
 * builds and resumes the player from that intent. PlayerGesturesTest and PlayerMenuTest reuse open
 * and click, so every player test starts from the same path. The Movies playlist holds beach and
 * city, while the Clips playlist stops at both ends from its first video. The tests cover the
 * loaded playlist, orientation, next and previous, play and pause icons, the playlist sheet, back
 * handling and resume.
 */
package com.hd.quality.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.hd.quality.video.player.R;

import model.VideoItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import launcher.AppLauncher;
import support.AppTestBase;

/** The player screen opened from the video list: playlist, next/previous, play/pause, playlist sheet, back. */
public class PlayerTest extends AppTestBase {
    /**
     * Folder names as shown in the folder list's folder_name text.
     */
    static final String CLIPS = "Clips";
    static final String MOVIES = "Movies";

    /** Clicks the folder's row, then the video row, and returns the intent the list sends to the player. */
    static Intent playerIntent(String folder, int row) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The folder list fills in asynchronously, so the main looper runs before its rows are
        // read.
        idle(300);
        // Only the first two folder rows are considered. If the first row is not the requested
        // folder, the second one is used without a check.
        View folderRow = main.folderList.getChildAt(0);
        if (!((TextView) folderRow.findViewById(R.id.folder_name)).getText().toString().equals(folder)) {
            folderRow = main.folderList.getChildAt(1);
        }
        folderRow.performClick();
        // The video list is built from the intent that the folder click tried to start.
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(300);
        click(videos.findViewById(R.id.videos_rv), row);
        // The long idle gives the row click time to send its intent before that intent is read.
        idle(2500);
        // The intent is returned without being started, so the caller builds the player from it
        // and can prepare fake media first.
        return shadowOf(videos).getNextStartedActivity();
    }

    /** The player started from the video list, created and resumed. */
    static ActivityController<VideoPlayerActivity> open(String folder, int row) throws InterruptedException {
        // setup runs create, start and resume, and the 100 ms idle lets the player begin loading
        // the playlist.
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent(folder, row)).setup();
        idle(100);
        return screen;
    }

    static void click(RecyclerView list, int row) {
        AppLauncher.row(list, row).performClick();
    }

    @Test
    public void playsTheFolderListAtTheChosenPosition() throws Exception {
        Intent intent = playerIntent(MOVIES, 1);
        // A wide 32x18 first frame is registered for every video in the playlist. With it the
        // player requests orientation 0; without a readable frame, as in the next test, the
        // orientation stays -1.
        for (Object item : intent.getParcelableArrayListExtra("media_files")) {
            ShadowMediaMetadataRetriever.addFrame(app, Uri.parse(((VideoItem) item).uri), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        }
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        idle(100);
        assertEquals("city", player.videoTitleText.getText().toString());
        // The whole folder is loaded as the playlist, with the clicked row (index 1, city) as the
        // current item.
        assertEquals(2, player.exoPlayer.getMediaItemCount());
        assertEquals(1, player.exoPlayer.getCurrentMediaItemIndex());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(0, player.getRequestedOrientation());
    }

    @Test
    public void unreadableFirstFrameLeavesTheOrientation() throws Exception {
        VideoPlayerActivity player = open(CLIPS, 0).get();
        assertEquals(-1, player.getRequestedOrientation());
    }

    @Test
    public void nextAndPreviousMoveOneVideo() throws Exception {
        VideoPlayerActivity player = open(MOVIES, 0).get();
        // Next moves to city at index 1, and previous moves back to beach at index 0.
        player.findViewById(R.id.exo_nextAABBCC).performClick();
        idle(50);
        assertEquals("city", player.videoTitleText.getText().toString());
        assertEquals(1, player.exoPlayer.getCurrentMediaItemIndex());
        player.findViewById(R.id.exo_prevAABBCC).performClick();
        idle(50);
        assertEquals("beach", player.videoTitleText.getText().toString());
        assertEquals(0, player.exoPlayer.getCurrentMediaItemIndex());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() throws Exception {
        VideoPlayerActivity player = open(CLIPS, 0).get();
        // At the first and only item, both buttons toast instead of moving, and the index stays 0.
        player.findViewById(R.id.exo_prevAABBCC).performClick();
        assertEquals("No previous videos in playlist", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.exo_nextAABBCC).performClick();
        assertEquals("No next videos in playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.exoPlayer.getCurrentMediaItemIndex());
    }

    @Test
    public void playAndPauseIconsTogglePlayback() throws Exception {
        VideoPlayerActivity player = open(MOVIES, 0).get();
        // The pause and play icons swap visibility along with the play-when-ready flag.
        player.pauseImage.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.GONE, player.pauseImage.getVisibility());
        assertEquals(View.VISIBLE, player.playImage.getVisibility());
        player.playImage.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.pauseImage.getVisibility());
        assertEquals(View.GONE, player.playImage.getVisibility());
    }

    @Test
    public void playlistSheetOpensThePickedVideoAndClosesThisPlayer() throws Exception {
        VideoPlayerActivity player = open(MOVIES, 0).get();
        // The playlist sheet is titled with the folder name.
        player.findViewById(R.id.play_list_imgAABBCC).performClick();
        idle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Movies", ((TextView) sheet.findViewById(R.id.play_list_txtAABBCC)).getText().toString());
        // Picking row 1 starts a new player at position 1 with the full two-item list and finishes
        // this one.
        click(sheet.findViewById(R.id.play_list_rvAABBCC), 1);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", 0));
        assertEquals(2, next.getParcelableArrayListExtra("media_files").size());
        assertTrue(player.isFinishing());
    }

    @Test
    public void backStopsAPlayingVideoClosesAndReleasesThePlayer() throws Exception {
        ActivityController<VideoPlayerActivity> screen = open(MOVIES, 0);
        VideoPlayerActivity player = screen.get();
        // The playback thread is captured before the player is released, so the test can check
        // afterwards that it ends.
        Thread playback = player.exoPlayer.getPlaybackLooper().getThread();
        assertTrue(player.exoPlayer.isPlaying());
        // Back while playing stops the player (idle state) and finishes the activity.
        player.onBackPressed();
        assertEquals(Player.STATE_IDLE, player.exoPlayer.getPlaybackState());
        assertTrue(player.isFinishing());
        // After destroy the playback thread must stop within 2 s, which shows the player was
        // released.
        screen.pause().stop().destroy();
        playback.join(2000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void resumePlaysFocusHidesTheBarsAndTheBackIconCloses() throws Exception {
        ActivityController<VideoPlayerActivity> screen = open(MOVIES, 0);
        VideoPlayerActivity player = screen.get();
        // Pausing the activity stops playback, and resuming starts it again.
        screen.pause();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        screen.resume();
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // Gaining window focus hides the system bars so they come back only transiently on a
        // swipe.
        player.onWindowFocusChanged(true);
        assertEquals(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                ViewCompat.getWindowInsetsController(player.getWindow().getDecorView()).getSystemBarsBehavior());
        // The back icon in the app bar stops and finishes just like the back key.
        player.findViewById(R.id.play_back_imgAABBCC).performClick();
        assertEquals(Player.STATE_IDLE, player.exoPlayer.getPlaybackState());
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
    }
}
