/*
 * Shows the videos of one folder, which arrive in the intent, and lets the user search, refresh,
 * play, rename, share, inspect and delete them. The view model holds three pieces of shared state:
 * allVideos is the full list, videos is the list now shown, and selectedPosition is the row picked
 * in the options sheet. Refresh queries the media store again for paths that contain the folder
 * name. Deleting runs through a permission request or a confirmation dialog before deleteVideo. On
 * Android Q and later, a recoverable security error sends the user to a system prompt, and a
 * positive answer runs deleteVideo again.
 */
package com.hd.quality.video.player.view

import player.ui.OptionsAdapter
import app.ads.BannerAdManager
import app.ads.InterstitialAdManager
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.OptionsCallback
import data.DatabaseHelper
import com.hd.quality.video.player.R
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.player.ui.VideoDialogClickListener
import app.player.ui.VideoItemActionListener
import media.MediaHelper
import model.VideoItem
import app.player.ui.DeleteClickListener
import androidx.activity.result.contract.ActivityResultContracts
import app.videos.viewmodel.StateViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class VideoActivity : AppCompatActivity(), OptionsCallback, SearchView.OnQueryTextListener {
    lateinit var adapter: OptionsAdapter
    lateinit var viewModel: StateViewModel
    lateinit var videosRecyclerView: RecyclerView
    /**
     * Its result runs deleteVideo again only when the system prompt returns RESULT_OK.
     */
    lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Replaced with a new instance on each openVideoPlayer call.
     */
    lateinit var playerNavigator: InterstitialAdManager
    /**
     * Used as the action bar title, as the refresh query pattern and as an extra for the player.
     */
    var folderName : String? =null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        com.bumptech.glide.Glide.with(this)
        BannerAdManager(this)
        folderName = intent.getStringExtra("folder_name")
        val mediaFiles: ArrayList<VideoItem>? =
        intent.getParcelableArrayListExtra("media_files")

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_videos)
        supportActionBar!!.setTitle(folderName)
        videosRecyclerView = findViewById(R.id.videos_rv)
        viewModel = ViewModelProvider(this as ViewModelStoreOwner).get(StateViewModel::class.java)
        // Both LiveData get the same list object from the intent. They stay that way until a
        // non-empty search or a refresh sets them again.
        viewModel.videos.setValue(mediaFiles)
        viewModel.allVideos.setValue(mediaFiles)

        swipeRefreshLayout.setOnRefreshListener {
            loadVideos()
        }

        // Finishes the activity whenever the list in allVideos is empty, so a folder emptied by a
        // delete or a refresh is not left open.
        viewModel.allVideos.observe(this){
            // The media_files extra must be present, because a null list throws here and when the
            // adapter is built.
            if (viewModel.allVideos.value!!.isEmpty()) finish()
        }
        // The adapter is built once here. loadVideos hands it the new list, and
        // removeVideoFromList only notifies it of changes afterwards.
        adapter = OptionsAdapter(viewModel.allVideos.value!!, this, this, 0)
        videosRecyclerView.layoutManager = LinearLayoutManager(this)
        videosRecyclerView.adapter = adapter

        // Both launchers are registered in onCreate, because the activity result API requires
        // registration before the activity is started.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) deleteVideo()
        }
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) showDeleteConfirmation()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_menu, menu)
        val searchItem = menu.findItem(R.id.search_video)
        val searchView = searchItem.actionView as SearchView?
        searchView!!.setOnQueryTextListener(this)

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the default handling, since filtering already happens
        // on every keystroke.
        return false
    }

    /**
     * Shows the videos whose title contains the query, ignoring case, or all of them for an empty
     * query. allVideos keeps the full list, so its observer does not close the screen. videos
     * holds the shown list, so a row's position picks the same video in every action.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val videos = viewModel.allVideos.value!!
        // For example, the query "cat" keeps titles "Cats" and "Bobcat", and a null title is
        // treated as empty.
        val shown = if (newText.isNullOrEmpty()) videos
        else ArrayList(videos.filter { it.title.orEmpty().contains(newText, ignoreCase = true) })
        adapter.data = shown
        viewModel.videos.value = shown
        adapter.notifyDataSetChanged()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu path turns the spinner on by hand, because only the swipe gesture does that on
        // its own.
        return when (item.itemId) {
            R.id.refresh_files->{
                swipeRefreshLayout.isRefreshing = true
                loadVideos()
                true
            }
            else-> super.onOptionsItemSelected(item)
        }
    }
    /**
     * Runs the query synchronously on the caller's thread. The result replaces both lists and
     * drops any search filter.
     */
    fun loadVideos() {
        if (MediaHelper.instance == null) {
            MediaHelper.instance = MediaHelper()
        }
        val application = viewModel.getApplication<android.app.Application>()
        val videos = ArrayList<VideoItem>()
        val uri = if (Build.VERSION.SDK_INT >= 29) MediaStore.Video.Media.getContentUri("external")
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Videos whose file path contains the folder name
        val selectionArgs = arrayOf("%" + folderName + "%")
        val cursor = application.contentResolver.query(uri, null, "_data like ?", selectionArgs, null)
        if (cursor != null && cursor.moveToNext()) {
            do {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                videos.add(
                    VideoItem(
                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString(),
                        id,
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("_display_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("_size")),
                        cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getString(cursor.getColumnIndexOrThrow("_data")),
                        cursor.getString(cursor.getColumnIndexOrThrow("date_added"))
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // allVideos is updated first and videos is filled from it, and only then is the
        // adapter given that list and notified.
        viewModel.allVideos.setValue(videos)
        val loadedVideos = viewModel.allVideos.value
        viewModel.videos.setValue(loadedVideos)
        adapter.data = loadedVideos
        adapter.notifyDataSetChanged()
        // Stops the spinner for both the swipe and the menu refresh.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The position stored in selectedPosition is read back as the list index by deleteVideo,
     * deleteVideoRecord and removeVideoFromList.
     */
    override fun showVideoOptions(position: Int) {
        viewModel.selectedPosition.setValue(position)
        val bottomSheet = BottomSheetDialog(this, R.style.BottomSheetTheme)
        bottomSheet.setContentView(R.layout.video_bs_layout)
        // Play, rename, share and properties all use VideoItemActionListener and are told apart by
        // its last argument, 0 to 3.
        bottomSheet.findViewById<View>(R.id.bs_play)!!
            .setOnClickListener(
                VideoItemActionListener(
                    this,
                    position, bottomSheet, 0
                )
            )
        bottomSheet.findViewById<View>(R.id.bs_rename)!!
            .setOnClickListener(VideoItemActionListener(this, position, bottomSheet, 1))
        bottomSheet.findViewById<View>(R.id.bs_share)!!
            .setOnClickListener(VideoItemActionListener(this, position, bottomSheet, 2))
        // The delete handler is not given the position, so it depends on the position already
        // stored in selectedPosition.
        bottomSheet.findViewById<View>(R.id.bs_delete)!!
            .setOnClickListener(
                DeleteClickListener(
                    this,
                    bottomSheet,
                    3
                )
            )
        bottomSheet.findViewById<View>(R.id.bs_properties)!!
            .setOnClickListener(VideoItemActionListener(this, position, bottomSheet, 3))
        bottomSheet.show()
    }

    override fun openVideoPlayer(position: Int) {
        // A new InterstitialAdManager is made on every open. The player receives the shown list,
        // the folder name and the start position.
        playerNavigator = InterstitialAdManager(this)
        val videoPlayerIntent = Intent(this, VideoPlayerActivity::class.java)
        videoPlayerIntent.putExtra("position", position)
        videoPlayerIntent.putExtra("folder_name", folderName)
        videoPlayerIntent.putParcelableArrayListExtra(
            "media_files",
            viewModel.videos.value
        )
        // The intent is handed to showInterstitial instead of being started here.
        playerNavigator.showInterstitial(videoPlayerIntent)
    }

    fun showDeleteConfirmation() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("Delete")
        builder.setMessage("Do you want to delete this video")
        // The same listener class handles both buttons, with 0 for Delete and 1 for Cancel.
        builder.setPositiveButton("Delete", VideoDialogClickListener(this, 0))
        builder.setNegativeButton("Cancel", VideoDialogClickListener(this, 1))
        builder.create().show()
    }

    /**
     * The id is taken from the shown list at selectedPosition, so that position must index videos,
     * not allVideos.
     */
    fun deleteVideo() {
        try {
            contentResolver.delete(
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    viewModel.videos.value!![viewModel.selectedPosition.value!!].id
                ), null, null
            )
        } catch (securityException: SecurityException) {
            // Before Android Q no recovery exists, and the error is rethrown unchecked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw RuntimeException(securityException.message, securityException)
            } else {
                // On Q and later, only a RecoverableSecurityException leads to a prompt, and any
                // other security error is rethrown.
                val recoverableSecurityException =
                    securityException as? RecoverableSecurityException ?: throw RuntimeException(
                        securityException.message, securityException
                    )
                val intentSenderRequest =
                    IntentSenderRequest.Builder(recoverableSecurityException.userAction.actionIntent.intentSender).build()
                // The retry after the prompt reads selectedPosition again, so the selection must
                // stay the same until the prompt returns.
                intentSenderLauncher.launch(intentSenderRequest)
            }
        }
    }

    /**
     * Removes the database row whose content_uri equals the selected item's uri string.
     */
    fun deleteVideoRecord() {
        val db = DatabaseHelper(viewModel.getApplication<android.app.Application>(), 1).readableDatabase
        db.delete(
            "videos", "content_uri = ?",
            arrayOf(viewModel.videos.value!![viewModel.selectedPosition.value!!].uri)
        )
        db.close()
    }

    fun removeVideoFromList() {
        val position = viewModel.selectedPosition.value!!
        // removeAt returns the item taken from the shown list, and that same item is then removed
        // from the full list by equality. For example, with [B, D] shown out of [A, B, C, D],
        // position 1 removes D from both lists.
        viewModel.allVideos.value!!.remove(viewModel.videos.value!!.removeAt(position))
        // The adapter's data is the videos list, so the same position tells the adapter which row
        // was removed.
        adapter.notifyItemRemoved(position)
        Toast.makeText(this, "Video Deleted", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
