/*
 * Opens MainActivity over the files under media and reads the folder rows back as a map from name
 * to count text. Each folder appears once with an "N Videos" count, a folder whose files are gone
 * from disk is left out, and an empty store hides the swipe-refresh list and shows emptyText. Both
 * the refresh menu item and a swipe reload the folders and leave the spinner off. Sharing and the
 * up button are checked last.
 */
package com.hd.quality.video.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.quality.video.player.R;

import config.AdConfig;
import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import support.AppTestBase;

/** Folder list: MainActivity as the start screen's Start button opens it. */
public class FolderListTest extends AppTestBase {

    private MainActivity openMain() throws InterruptedException {
        // Idles 100 ms after setup so the rows are in the RecyclerView when they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle(100);
        return main;
    }

    /** Folder name to its count text, as the rows show them. */
    private static TreeMap<String, String> rows(MainActivity main) {
        // A TreeMap sorts by folder name, so the toString comparison does not depend on row order;
        // only attached child views are read, so rows scrolled out of view would be missed.
        TreeMap<String, String> rows = new TreeMap<>();
        RecyclerView list = main.findViewById(R.id.folders_rvAABBCC);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.folder_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.folder_count)).getText().toString());
        }
        return rows;
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh on
     * it runs the same reload a swipe would, without a touch sequence, and fails with a
     * NullPointerException if no listener was set.
     */
    static void swipe(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void listsOneRowPerFolderWithItsCountAndTheBanner() throws Exception {
        // With primaryAdNetwork "G" and an AdMob banner id, one banner view is put into
        // adMobView11 on this screen as well.
        AdConfig.primaryAdNetwork = "G";
        AdConfig.admobBanner = "banner-unit";
        MainActivity main = openMain();

        // Two rows: Clips with one video and Movies with two, matching tone.mkv, beach.mp4 and
        // city.mp4 under media.
        assertEquals("{Clips=1 Videos, Movies=2 Videos}", rows(main).toString());
        assertEquals("We are populating the folders list", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.emptyText.getVisibility());
        assertEquals(View.VISIBLE, main.swipeRefresh.getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adMobView11)).getChildCount());
    }

    @Test
    public void folderWithoutFilesOnDiskIsLeftOutAndEmptyStoreShowsTheText() throws Exception {
        // Deleting Clips/tone.mkv, the only file there, removes Clips from the list, so a folder
        // is shown only while its files exist on disk.
        assertTrue(new File(media, "Clips/tone.mkv").delete());
        assertEquals("{Movies=2 Videos}", rows(openMain()).toString());

        // Pointing the provider at a fresh empty folder yields no videos, so emptyText shows and
        // the swipe-refresh list is hidden.
        MediaStoreProvider.setFolder(temp.newFolder("none"));
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, main.emptyText.getVisibility());
        assertEquals(View.GONE, main.swipeRefresh.getVisibility());
    }

    @Test
    public void menuAndSwipeRefreshReloadTheFolders() throws Exception {
        MainActivity main = openMain();
        File beach = new File(media, "Movies/beach.mp4");
        // All three files are deleted after the first load; the refresh menu item then reloads to
        // an empty list and leaves the spinner off.
        for (String name : new String[]{"Movies/beach.mp4", "Movies/city.mp4", "Clips/tone.mkv"}) {
            assertTrue(new File(media, name).delete());
        }
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_refresh);
        assertEquals(View.VISIBLE, main.emptyText.getVisibility());
        assertFalse(main.swipeRefresh.isRefreshing());

        // Recreating one file and swiping brings back a single folder, so the view model holds one
        // entry and the empty text is hidden again.
        assertTrue(beach.createNewFile());
        swipe(main.swipeRefresh);
        assertEquals(View.GONE, main.emptyText.getVisibility());
        assertEquals(1, ((ArrayList<?>) main.viewModel.videoFolders.getValue()).size());
        assertFalse(main.swipeRefresh.isRefreshing());
    }

    @Test
    public void shareAppOpensTheChooserAndUpClosesTheScreen() throws Exception {
        MainActivity main = openMain();
        Shadows.shadowOf(main).clickMenuItem(R.id.share_app);
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.hd.quality.video.player"));
        assertFalse(main.isFinishing());

        // android.R.id.home is the up button; it finishes the screen, whereas sharing left it
        // open.
        Shadows.shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }
}
