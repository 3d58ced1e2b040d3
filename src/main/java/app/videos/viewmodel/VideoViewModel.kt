/*
 * Reads every video row from the device media store and groups the videos by the directory that
 * holds them. Each row becomes a VideoItem, and its folder path is used as the key in a hash map.
 * The map's entries are published as a list through a fresh videoFolders LiveData, and emptyState
 * says whether no folder was found. videoFolders is lateinit, so reading it before the first
 * loadFolders call throws.
 */
package app.videos.viewmodel

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import media.MediaHelper
import model.VideoItem
import java.io.File

class VideoViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var videoFolders: MutableLiveData<ArrayList<*>?>
    @JvmField val emptyState = MutableLiveData<Boolean?>()

    fun loadFolders() {
        if (MediaHelper.instance == null) {
            MediaHelper.instance = MediaHelper()
        }
        val context: Context = getApplication<Application>()
        val mediaFiles = MutableLiveData<ArrayList<*>?>()
        // API 29 and above use the "external" volume URI; older releases use the fixed external
        // content URI.
        val uri = if (Build.VERSION.SDK_INT >= 29) MediaStore.Video.Media.getContentUri("external")
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Videos grouped by the directory that holds them
        val folderMap = HashMap<String, ArrayList<VideoItem>>()
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null && cursor.moveToNext()) {
            do {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                val displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                val size = cursor.getString(cursor.getColumnIndexOrThrow("_size"))
                val duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"))
                val path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                // The item URI is always built on EXTERNAL_CONTENT_URI, whichever query URI was
                // used above.
                val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString()
                val dateAdded = cursor.getString(cursor.getColumnIndexOrThrow("date_added"))
                val videoItem = VideoItem(contentUri, id, title, displayName, size, duration, path, dateAdded)
                // Cuts at the last slash, so "/storage/Movies/a.mp4" gives "/storage/Movies".
                val folderPath = path.substring(0, path.lastIndexOf("/"))
                val file = File(path)
                // A folder entry is created only when the current file exists on disk. Later rows
                // in that folder are added even if their own file is missing.
                if (!folderMap.containsKey(folderPath) && file.exists()) {
                    folderMap[folderPath] = ArrayList()
                }
                if (folderMap.containsKey(folderPath)) {
                    folderMap[folderPath]!!.add(videoItem)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // HashMap entries have no set order, so folder order in the list can differ between calls.
        mediaFiles.setValue(ArrayList(folderMap.entries))
        videoFolders = mediaFiles
        emptyState.setValue(mediaFiles.value!!.isEmpty())
    }
}
