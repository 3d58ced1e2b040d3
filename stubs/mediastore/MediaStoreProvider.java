// Stand-in for Android's MediaStore provider, which Robolectric does not have.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric does not
 * have. setFolder scans the video files under one folder (subfolders included) as the media
 * scanner would; the provider keeps them in an in-memory table with the MediaStore columns the app
 * reads, answers queries and deletes on the video and file URIs (a trailing id selects one row),
 * and opens a row's file for reading. Like MediaStore, the index is a snapshot: a file removed
 * from disk keeps its row until the next scan, and a delete removes the rows together with their
 * files (a file that is already gone is no error).
 * Nothing registers it: runs and tests call setFolder and install it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "3gp", "mkv", "webm", "avi", "mov");
    private static List<ContentValues> scannedRows = new ArrayList<>();
    private static int scanCount;

    private SQLiteDatabase database;
    private int indexedScan = -1;

    /**
     * Scans the video files under the folder (subfolders included); the rows replace the previous
     * index at the provider's next access.
     */
    public static synchronized void setFolder(File folder) {
        List<ContentValues> rows = new ArrayList<>();
        scan(folder, rows);
        scannedRows = rows;
        scanCount++;
    }

    private static void scan(File directory, List<ContentValues> rows) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isDirectory()) {
                scan(file, rows);
            } else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                ContentValues values = new ContentValues();
                values.put("title", name.substring(0, dot));
                values.put("_display_name", name);
                values.put("_size", file.length());
                values.put("duration", duration(file));
                values.put("_data", file.getAbsolutePath());
                values.put("date_added", file.lastModified() / 1000);
                rows.add(values);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase database() {
        synchronized (MediaStoreProvider.class) {
            if (indexedScan != scanCount) {
                if (database != null) {
                    database.close();
                }
                database = SQLiteDatabase.create(null);
                database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT,"
                        + " _size INTEGER, duration INTEGER, _data TEXT, date_added INTEGER)");
                for (ContentValues values : scannedRows) {
                    database.insert("files", null, values);
                }
                indexedScan = scanCount;
            }
            return database;
        }
    }

    /**
     * The duration in milliseconds, read from the file's own container by ExoPlayer's extractors
     * (the host has no platform media scanner), or null when no extractor knows the file.
     */
    private static String duration(File file) {
        Uri uri = Uri.fromFile(file);
        for (Extractor extractor : new DefaultExtractorsFactory().createExtractors()) {
            SeekMap[] seekMap = new SeekMap[1];
            FileDataSource source = new FileDataSource();
            try {
                ExtractorInput input = new DefaultExtractorInput(source, 0, source.open(new DataSpec(uri)));
                if (!extractor.sniff(input)) {
                    continue;
                }
                extractor.init(new ExtractorOutput() {
                    @Override
                    public TrackOutput track(int id, int type) {
                        return new DummyTrackOutput();
                    }

                    @Override
                    public void endTracks() {
                    }

                    @Override
                    public void seekMap(SeekMap map) {
                        seekMap[0] = map;
                    }
                });
                input.resetPeekPosition();
                PositionHolder seek = new PositionHolder();
                int result = Extractor.RESULT_CONTINUE;
                while (result != Extractor.RESULT_END_OF_INPUT
                        && (seekMap[0] == null || seekMap[0].getDurationUs() == C.TIME_UNSET)) {
                    result = extractor.read(input, seek);
                    if (result == Extractor.RESULT_SEEK) {
                        source.close();
                        input = new DefaultExtractorInput(source, seek.position, source.open(new DataSpec(uri, seek.position, C.LENGTH_UNSET)));
                    }
                }
                return seekMap[0] == null || seekMap[0].getDurationUs() == C.TIME_UNSET
                        ? null : String.valueOf(seekMap[0].getDurationUs() / 1000);
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                try {
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * The selection with "_id = ?" added when the URI ends in a row id.
     */
    private static String selection(Uri uri, String selection) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment())
                ? DatabaseUtils.concatenateWhere(selection, "_id = ?") : selection;
    }

    private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment())
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database().query("files", projection, selection(uri, selection), selectionArgs(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return database().delete("files", selection(uri, selection), selectionArgs(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
