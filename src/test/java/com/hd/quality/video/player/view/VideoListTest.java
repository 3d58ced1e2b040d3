/*
 * Drives the video list screen under Robolectric on the media folder set up by AppTestBase. Each
 * test opens Movies through openFolder, which launches MainActivity, clicks the matching folder
 * row and builds VideoActivity from the intent that click recorded. The tests then check that
 * screen's rows, search filter, refresh and play paths. row and text read what a bound row shows
 * by view id, so the assertions follow the displayed text and not only the adapter's data.
 */
package com.hd.quality.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.quality.video.player.R;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;
import support.AppTestBase;

/** Video list: VideoActivity as a click on a folder row opens it. */
public class VideoListTest extends AppTestBase {

    /** Clicks the named folder's row in the folder list and builds the screen it starts. */
    static VideoActivity openFolder(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Gives the main looper 100 ms so the folder list can bind its rows before they are
        // searched.
        idle(100);
        RecyclerView list = main.findViewById(R.id.folders_rvAABBCC);
        // getChildCount counts only attached children, so only laid-out folder rows are searched;
        // if no name matches, nothing is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.folder_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Robolectric records the startActivity call instead of opening the screen, so
        // VideoActivity is built here by hand with that recorded intent.
        Intent sent = Shadows.shadowOf(app).getNextStartedActivity();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, sent).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Looks up the view holder without scrolling, so it works only for rows already bound; an
     * unbound position gives null and then a NullPointerException.
     */
    static View row(VideoActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.videos_rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void openedFolderShowsItsNameAndVideoRows() throws Exception {
        VideoActivity activity = openFolder("Movies");

        // The folder name reaches VideoActivity both as the folder_name extra and as the action
        // bar title.
        assertEquals("Movies", activity.getIntent().getStringExtra("folder_name"));
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        assertEquals(2, activity.adapter.getItemCount());
        View beach = row(activity, 0);
        assertEquals("beach", text(beach, R.id.video_title));
        // The expected size is formatted from the copied file's real length, so it follows the
        // test media and is not a fixed string.
        assertEquals(Formatter.formatFileSize(app, new File(media, "Movies/beach.mp4").length()), text(beach, R.id.video_size));
        // Durations are expected as zero-padded HH:MM:SS; row 1 is city, expected at 3 s.
        assertEquals("00:00:02", text(beach, R.id.video_duration));
        assertEquals("00:00:03", text(row(activity, 1), R.id.video_duration));
        assertEquals(View.VISIBLE, beach.findViewById(R.id.video_more).getVisibility());
    }

    @Test
    public void searchFiltersByTitleAndEmptyQueryShowsAll() throws Exception {
        VideoActivity activity = openFolder("Movies");
        SearchView search = activity.findViewById(R.id.search_video);

        // The query CIT still matches the lower-case title city, so the filter ignores case;
        // submit false only sets the text.
        search.setQuery("CIT", false);
        // The count is checked before any idling, so the filter must update the adapter at once;
        // the row itself is read only after idle(50) lets the list lay out again.
        assertEquals(1, activity.adapter.getItemCount());
        idle(50);
        assertEquals("city", text(row(activity, 0), R.id.video_title));
        // An empty query brings both rows back and must not close the screen, unlike an empty
        // folder in the refresh test.
        search.setQuery("", false);
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refreshQueriesMediaStoreAgainAndEmptyFolderClosesTheScreen() throws Exception {
        VideoActivity activity = openFolder("Movies");
        // Deleting city.mp4 leaves beach as the only video in Movies.
        assertTrue(new File(media, "Movies/city.mp4").delete());
        MediaStoreProvider.setFolder(media);

        // clickMenuItem runs the options-menu handler for refresh_files as a tap would.
        Shadows.shadowOf(activity).clickMenuItem(R.id.refresh_files);
        // The view model, the adapter and the refresh indicator are all checked with no idle, so
        // the refresh must finish within the menu call.
        ArrayList<VideoItem> videos = activity.viewModel.videos.getValue();
        assertEquals(1, videos.size());
        assertEquals("beach", videos.get(0).title);
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertFalse(activity.isFinishing());

        // With beach gone too, Movies is empty; this time the swipe path is used, and the screen
        // is expected to finish itself.
        assertTrue(new File(media, "Movies/beach.mp4").delete());
        MediaStoreProvider.setFolder(media);
        FolderListTest.swipe(activity.swipeRefreshLayout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowClickAndSheetPlayOpenThePlayerThroughTheInterstitial() throws Exception {
        VideoActivity activity = openFolder("Movies");
        // Clicking row 1 (city) must start the player with position 1, the folder name, the full
        // list of 2 files and FLAG_ACTIVITY_NEW_TASK.
        row(activity, 1).performClick();
        // 2100 ms of looper time pass before the started activity is read, so a start delayed by
        // up to that long is still seen.
        idle(2100);
        Intent play = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("Movies", play.getStringExtra("folder_name"));
        assertEquals(2, play.getParcelableArrayListExtra("media_files").size());
        assertTrue((play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The more button opens a sheet dialog; its bs_play plays row 0, so the next start carries
        // position 0, and the sheet must be closed afterwards.
        row(activity, 0).findViewById(R.id.video_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bs_play).performClick();
        idle(2100);
        assertEquals(0, Shadows.shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
