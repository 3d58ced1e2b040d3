/*
 * Runs the actions of the options sheet on videos of the Movies list (beach and city) and checks
 * files on disk, MediaStore rows, the app's videos database, toasts and list contents. sheetAction
 * opens a row's sheet through its badge, checks the view model's selected position and picks an
 * action; dialog, press and renameInput then work on the latest AlertDialog. Deleting first asks
 * for WRITE_EXTERNAL_STORAGE, which answerPermission answers, and only then shows a confirmation.
 * ConsentStore replaces the media provider so that the first delete needs the user's consent. The
 * store starts with 3 video rows, which storeRows counts.
 */
package com.hd.quality.video.player.view;

import static com.hd.quality.video.player.view.VideoListTest.openFolder;
import static com.hd.quality.video.player.view.VideoListTest.row;
import static com.hd.quality.video.player.view.VideoListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Icon;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hd.quality.video.player.R;

import data.DatabaseHelper;
import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import support.AppTestBase;

/** The options sheet's actions on a video of the list. */
public class VideoActionsTest extends AppTestBase {

    /** A MediaStore that asks for the user's consent on the first delete, as API 29+ does. */
    public static class ConsentStore extends MediaStoreProvider {
        /**
         * Counts delete calls across all instances. It is static, so the consent test resets it
         * before registering the provider.
         */
        static int deletes;

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The post-increment makes only the first call throw, while the counter still goes up.
            // Every later call deletes through the real provider.
            if (deletes++ == 0) {
                // The activity must launch this consent as an intent sender; the consent test then
                // finds it through getLastIntentSenderRequest.
                PendingIntent consent = PendingIntent.getActivity(getContext(), 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException("not owner"), "Allow?",
                        new RemoteAction(Icon.createWithContentUri("content://icon"), "Allow", "Allow", consent));
            }
            return super.delete(uri, selection, selectionArgs);
        }
    }

    /** Picks the action of the options sheet opened by the row's badge. */
    private static void sheetAction(VideoActivity activity, int position, int action) {
        row(activity, position).findViewById(R.id.video_more).performClick();
        // The selected position is stored in the view model when the badge is clicked, before any
        // action runs.
        assertEquals(Integer.valueOf(position), activity.viewModel.selectedPosition.getValue());
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(action).performClick();
        // Picking any action dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) throws InterruptedException {
        dialog().getButton(button).performClick();
        idle(50);
    }

    private static EditText renameInput() {
        // The rename field is the first child of the dialog's custom panel.
        return (EditText) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0);
    }

    private int storeRows() {
        // Counts every external video row; try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static void answerPermission(VideoActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is checked, and it must be the storage write
        // permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Only a grant is recorded in the shadow application, so later permission checks pass only
        // in that case. A denial just reaches the callback.
        if (result == PackageManager.PERMISSION_GRANTED) {
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result goes straight to the activity's callback with one result code for the one
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void renameKeepsTheExtensionTellsTheScannerAndRemovesTheRow() throws Exception {
        VideoActivity activity = openFolder("Movies");
        sheetAction(activity, 0, R.id.bs_rename);
        assertEquals("Rename to", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        // The field holds the name without its extension, and the extension is added back: "new"
        // becomes new.mp4.
        assertEquals("beach", renameInput().getText().toString());

        renameInput().setText("new");
        press(DialogInterface.BUTTON_POSITIVE);
        File renamed = new File(media, "Movies/new.mp4");
        assertTrue(renamed.exists());
        assertFalse(new File(media, "Movies/beach.mp4").exists());
        // No MediaStore file row may keep the old path after the rename.
        try (android.database.Cursor stale = app.getContentResolver().query(android.provider.MediaStore.Files.getContentUri("external"),
                null, "_data=?", new String[]{new File(media, "Movies/beach.mp4").getAbsolutePath()}, null)) {
            assertEquals(0, stale.getCount());
        }
        // The first broadcast asks the media scanner to scan the renamed file.
        Intent scan = Shadows.shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(renamed), scan.getData());
        assertEquals("File name is renamed successfully", ShadowToast.getTextOfLatestToast());
        // After the list refreshes, the renamed video has left this list, so only city remains.
        idle(500);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("city", text(row(activity, 0), R.id.video_title));
    }

    @Test
    public void renameRefusesAnEmptyNameAndReportsAFailedRename() throws Exception {
        VideoActivity activity = openFolder("Movies");
        File city = new File(media, "Movies/city.mp4");
        sheetAction(activity, 1, R.id.bs_rename);
        // An empty name is refused with a toast, and the file is left untouched.
        renameInput().setText("");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Can't rename empty", ShadowToast.getTextOfLatestToast());
        assertTrue(city.exists());

        sheetAction(activity, 1, R.id.bs_rename);
        // Removing the file while the dialog is open makes the rename itself fail, so the failure
        // toast shows and both rows stay listed.
        assertTrue(city.delete());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("File rename process is failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void shareOpensAChooserWithTheVideo() throws Exception {
        VideoActivity activity = openFolder("Movies");
        sheetAction(activity, 1, R.id.bs_share);
        // The share action starts a chooser that wraps an ACTION_SEND.
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share  Video via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send carries row 1's content uri as the stream, a video MIME type and a read grant.
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(activity.viewModel.videos.getValue().get(1).uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void grantedDeleteRemovesTheVideoFromStoreDatabaseAndList() throws Exception {
        VideoActivity activity = openFolder("Movies");
        ContentValues record = new ContentValues();
        // The record points at the first row's content uri, so deleting that video should remove
        // it from the table.
        record.put("content_uri", activity.viewModel.videos.getValue().get(0).uri);
        // The Application the app reaches its database through (the view-model factory may keep an earlier one).
        android.app.Application owner = activity.viewModel.getApplication();
        try (DatabaseHelper records = new DatabaseHelper(owner, 1)) {
            records.getWritableDatabase().insert("videos", null, record);
        }

        sheetAction(activity, 0, R.id.bs_delete);
        // Once permission is granted, the Delete confirmation appears.
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        idle(50);
        assertEquals("Delete", ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        // Confirming removes the MediaStore row (3 to 2), the file, the database record and the
        // list row, then toasts.
        assertEquals(2, storeRows());
        assertFalse(new File(media, "Movies/beach.mp4").exists());
        assertEquals(0, DatabaseUtils.queryNumEntries(owner.openOrCreateDatabase("videos.db", 0, null), "videos"));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Video Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAfterASearchRemovesTheVideoInTheRow() throws Exception {
        VideoActivity activity = openFolder("Movies");
        SearchView search = activity.findViewById(R.id.search_video);
        // With the list filtered to "city", row 0 is city. The delete must remove that video, not
        // the unfiltered first video, beach.
        search.setQuery("city", false);
        idle(50);
        sheetAction(activity, 0, R.id.bs_delete);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        idle(50);
        press(DialogInterface.BUTTON_POSITIVE);

        assertFalse(new File(media, "Movies/city.mp4").exists());
        assertTrue(new File(media, "Movies/beach.mp4").exists());
        // Clearing the query brings the full list back, with only beach left.
        search.setQuery("", false);
        idle(50);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("beach", text(row(activity, 0), R.id.video_title));
    }

    @Test
    public void deniedPermissionOrCancelDeletesNothing() throws Exception {
        VideoActivity denied = openFolder("Movies");
        sheetAction(denied, 0, R.id.bs_delete);
        answerPermission(denied, PackageManager.PERMISSION_DENIED);
        idle(50);
        // A denied permission never leads to the confirmation dialog; the latest dialog is not an
        // AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A fresh activity is used, so the denied attempt leaves no state behind.
        VideoActivity cancelled = openFolder("Movies");
        sheetAction(cancelled, 0, R.id.bs_delete);
        answerPermission(cancelled, PackageManager.PERMISSION_GRANTED);
        idle(50);
        // Cancelling the confirmation keeps all 3 store rows and both list rows.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, storeRows());
        assertEquals(2, cancelled.adapter.getItemCount());
    }

    @Test
    public void deleteNeedingConsentAsksTheUserAndRetriesWhenApproved() throws Exception {
        // The counter is reset first because it is static. The provider is registered under the
        // "media" authority, so the resolver's MediaStore calls reach ConsentStore.
        ConsentStore.deletes = 0;
        Robolectric.setupContentProvider(ConsentStore.class, "media");
        VideoActivity activity = openFolder("Movies");
        // Granting permission up front skips the permission request, so the sheet leads straight
        // to the confirmation.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sheetAction(activity, 0, R.id.bs_delete);
        idle(50);
        press(DialogInterface.BUTTON_POSITIVE);
        // The first delete threw, so no row is gone yet.
        assertEquals(3, storeRows());

        ShadowActivity.IntentSenderRequest consent = Shadows.shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(consent);
        // Approving the consent through the activity-result registry retries the delete. This is
        // the second call, and it removes one row.
        activity.getActivityResultRegistry().dispatchResult(consent.requestCode, Activity.RESULT_OK, new Intent());
        assertEquals(2, ConsentStore.deletes);
        assertEquals(2, storeRows());
    }

    @Test
    public void propertiesShowNamePathSizeLengthFormatAndResolution() throws Exception {
        VideoActivity activity = openFolder("Movies");
        File beach = new File(media, "Movies/beach.mp4");
        // The registered width and height come back as the "320x240" resolution line.
        ShadowMediaMetadataRetriever.addMetadata(beach.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(beach.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        sheetAction(activity, 0, R.id.bs_properties);

        // The expected size is formatted the same way from the file's real length, and the length
        // of 00:00:02 comes from the bundled file.
        assertEquals("Filebeach.mp4\n\nPath: " + beach.getParent() + "\n\nSize: "
                        + android.text.format.Formatter.formatFileSize(app, beach.length())
                        + "\n\nLength: 00:00:02\n\nFormat: mp4\n\nResolution: 320x240",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The positive button closes the properties dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
    }
}
