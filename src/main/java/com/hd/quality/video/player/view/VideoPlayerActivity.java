/*
 * Runs a full-screen video player over the list of files passed in the launch intent. The files
 * become one ExoPlayer source, so a playlist index is also the player's item index, and playback
 * starts at the requested position. Shared state lives in PlaylistViewModel LiveData: the playing
 * index, the scale mode, whether the menu is expanded and night mode. Clicks and icon-menu taps
 * write that state, and the observers registered in onCreate react to it. Touches go to a scale
 * detector first, then to a gesture detector, and when a finger lifts the activity hides swipe
 * overlays and applies any pending play toggle. Lifecycle callbacks pause, resume and release the
 * player, and playback continues in picture-in-picture.
 */
package com.hd.quality.video.player.view;

import adapter.IconAdapter;
import adapter.IconClickListener;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActionHandler;
import app.player.ui.BrightnessDialogFragment;
import app.player.ui.DismissDialogListener;
import app.player.ui.NightModeObserver;
import app.player.ui.PlayListBottomSheetFragment;
import app.player.ui.PlayerGestureListener;
import app.player.ui.PlayerScaleListener;
import app.player.ui.PlayerStateObserver;
import app.player.ui.VolumeDialogFragment;
import app.videos.viewmodel.PlaylistViewModel;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.appbar.AppBarLayout;
import com.hd.quality.video.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import model.VideoItem;

import playback.PlaylistException;
import playback.ScaleModes;

import player.ui.OptionsAdapter;

/**
 * Serves as its own click, touch and icon-menu listener. onClick dispatches on the view id and
 * onIconClick on the menu position, and most handlers either change view visibility directly or
 * write a value into the view model for observers to act on.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, IconClickListener {
    public AppBarLayout appBarLayout;
    public LinearLayout bottomIconsLayout;
    public RelativeLayout progressLayout;
    public PlaylistViewModel playerViewModel;

    public StyledPlayerView playerView;
    public ExoPlayer exoPlayer;

    public int startPosition;
    public String folderName;
    /**
     * Holds the VideoItem entries from the launch intent. onCreate adds one media source per entry
     * in this order, so index i here is also the player's item i.
     */
    public ArrayList mediaFiles;

    /**
     * Starts null, and only the speed item of the icon menu assigns it. That case reads null as
     * 1.0x.
     */
    public PlaybackParameters playbackParameters;
    public LinearLayout moreMenuLayout;
    public SwitchCompat videoDisplaySwitch;

    public RecyclerView iconRecyclerView;
    public ImageView lockImage;
    public ImageView playImage;
    public ImageView pauseImage;
    public ImageView screenScalingImage;
    public TextView videoTitleText;

    public View nightModeView;
    public FrameLayout equalizerFrame;

    /**
     * When false, a tap that finds controlsHiddenState true leaves the controller showing.
     */
    public boolean shouldShowController = true;
    public int screenWidth;

    public TextView swipeStatusText;

    public LinearLayout volumeContainer;
    public ImageView volumeIcon;
    public ProgressBar volumeProgress;
    public TextView volumeText;

    public LinearLayout brightnessContainer;
    public ImageView brightnessIcon;
    public ProgressBar brightnessProgress;
    public TextView brightnessText;

    public AudioManager audioManager;
    public GestureDetectorCompat touchHandler;
    public ScaleGestureDetector scaleDetector;

    /**
     * Stays null below API 26, so the Popup menu item does nothing there.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;
    public IconAdapter iconAdapter;
    public long lastTapTime;
    public long lastEventTime;
    /**
     * This file only ever sets it to zero. onTouch treats zero at finger lift as nothing to clean
     * up and returns early.
     */
    public int touchCount;
    public long lastSaveTime;

    public ContentResolver contentResolver;
    public int lastAction;

    /**
     * Handles request code 111 by checking, on API 23+, whether the app may write system settings,
     * and shows a short toast when it may not. Other request codes are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Not granted", 0).show();
        }
    }

    /**
     * Stops the player only when it is currently playing. A paused player is left as is until
     * onDestroy releases it.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ExoPlayer player = this.exoPlayer;
        if (player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * Dispatches on the clicked view id. Visibility values are the View constants 0 VISIBLE, 4
     * INVISIBLE and 8 GONE, and toast length 0 is LENGTH_SHORT.
     */
    @Override
    public void onClick(View view) {
        int id2 = view.getId();
        if (id2 == R.id.exo_nextAABBCC) {
            // The view model throws PlaylistException when it cannot advance. Its message becomes
            // the toast, and the player is not touched here.
            try {
                this.playerViewModel.moveToNextVideo();
                return;
            } catch (PlaylistException exception) {
                Toast.makeText(this, exception.getMessage(), 0).show();
                return;
            }
        }
        // The pause and play buttons swap visibility so that only the button for the opposite
        // action shows. setPlayWhenReady keeps the player prepared at its current position.
        if (id2 == R.id.exo_pauseAABBCC) {
            this.exoPlayer.setPlayWhenReady(false);
            this.pauseImage.setVisibility(8);
            this.playImage.setVisibility(0);
            return;
        }
        if (id2 == R.id.exo_playAABBCC) {
            this.exoPlayer.setPlayWhenReady(true);
            this.playImage.setVisibility(8);
            this.pauseImage.setVisibility(0);
            return;
        }
        if (id2 == R.id.exo_prevAABBCC) {
            try {
                MutableLiveData mutableLiveData = this.playerViewModel.playingIndexState;
                Integer num = (Integer) mutableLiveData.getValue();
                // For example, index 3 becomes 2. Index 0 throws instead of going to -1, and the
                // catch below turns the message into a toast.
                if (num.intValue() <= 0) {
                    throw new PlaylistException("No previous videos in playlist");
                }
                // Moves back by exactly one. Whatever observes playingIndexState does the actual
                // switch.
                mutableLiveData.setValue(Integer.valueOf(((Integer) mutableLiveData.getValue()).intValue() - 1));
                return;
            } catch (PlaylistException exception) {
                Toast.makeText(this, exception.getMessage(), 0).show();
                return;
            }
        }
        // Tapping the lock icon brings back the app bar, bottom icons, icon row and progress bar,
        // then hides itself with INVISIBLE so it keeps its layout space. The unlock branch below
        // does the reverse.
        if (id2 == R.id.lock_imgAABBCC) {
            this.appBarLayout.setVisibility(0);
            this.bottomIconsLayout.setVisibility(0);
            this.iconRecyclerView.setVisibility(0);
            this.progressLayout.setVisibility(0);
            this.lockImage.setVisibility(4);
            return;
        }
        // Releases the player, when present, before finishing the activity.
        if (id2 == R.id.play_back_imgAABBCC) {
            ExoPlayer player = this.exoPlayer;
            if (player != null) {
                player.release();
            }
            finish();
            return;
        }
        // Passes the folder name and the whole file list to the bottom sheet in its arguments
        // bundle, under the keys "folder_name" and "media_files".
        if (id2 == R.id.play_list_imgAABBCC) {
            PlayListBottomSheetFragment playlistDialog = new PlayListBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("folder_name", this.folderName);
            bundle.putParcelableArrayList("media_files", this.mediaFiles);
            playlistDialog.setArguments(bundle);
            playlistDialog.show(getSupportFragmentManager(), playlistDialog.getTag());
            return;
        }
        // The properties item is handled after this block. Every other id is checked inside it,
        // and an unknown id falls through to a plain return.
        if (id2 != R.id.properties_tv) {
            if (id2 == R.id.screen_scaling_imgAABBCC) {
                MutableLiveData mutableLiveData2 = this.playerViewModel.scaleModeState;
                // Cycles through three scale modes: 0 → 1 → 2 → 0. Observers of scaleModeState
                // apply the chosen mode.
                mutableLiveData2.setValue(Integer.valueOf((((Integer) mutableLiveData2.getValue()).intValue() + 1) % 3));
                return;
            }
            if (id2 == R.id.unlock_imgAABBCC) {
                this.appBarLayout.setVisibility(4);
                this.bottomIconsLayout.setVisibility(4);
                this.iconRecyclerView.setVisibility(4);
                this.progressLayout.setVisibility(4);
                this.lockImage.setVisibility(0);
                return;
            }
            // Toggles only the video surface. The player's state is not changed, so hiding the
            // surface with GONE removes the picture while playback goes on as before.
            if (id2 == R.id.video_displayAABBCC) {
                if (this.videoDisplaySwitch.isChecked()) {
                    this.playerView.getVideoSurfaceView().setVisibility(0);
                    return;
                } else {
                    this.playerView.getVideoSurfaceView().setVisibility(8);
                    return;
                }
            }
            if (id2 == R.id.video_more_imgAABBCC) {
                toggleMoreMenu(true);
                return;
            }
            return;
        }
        // Builds the properties text for the item at startPosition in playlistState, not for the
        // current playing index.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Properties");
        String path = ((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).path;
        // The path must contain "/", because substring(0, -1) would throw. For "/a/b/clip.mp4" the
        // shown path is "/a/b".
        int iLastIndexOf = path.lastIndexOf("/");
        // The duration is stored as text. It is parsed as a double and truncated to a long before
        // formatting.
        String str = "Length: " + OptionsAdapter.formatDuration((long) Double.parseDouble(((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).duration));
        String str2 = ((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).name;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).path);
        // Keys 18 and 19 are the video width and height metadata, so the resolution line reads
        // width x height, for example "1920x1080".
        String strExtractMetadata = mediaMetadataRetriever.extractMetadata(19);
        // The format is the text after the last dot in the name: "clip.mp4" gives "mp4", and a
        // name with no dot gives the whole name. The size must parse as a long byte count, or
        // parseLong throws.
        String string = "File" + ((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).name
                + "\n\nPath: " + path.substring(0, iLastIndexOf)
                + "\n\nSize: " + Formatter.formatFileSize(this, Long.parseLong(((VideoItem) ((ArrayList) this.playerViewModel.playlistState.getValue()).get(this.startPosition)).size))
                + "\n\n" + str
                + "\n\nFormat: " + str2.substring(str2.lastIndexOf(".") + 1)
                + "\n\nResolution: " + mediaMetadataRetriever.extractMetadata(18) + "x" + strExtractMetadata;
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dialogBuilder.setMessage(string);
        dialogBuilder.setPositiveButton("Ok", DismissDialogListener.INSTANCE);
        // Closes the more menu first so the regular controls are restored behind the dialog.
        toggleMoreMenu(false);
        dialogBuilder.create().show();
    }

    /**
     * Reads the launch extras, binds views, seeds the view model and registers observers and
     * listeners, then builds and starts the player. A missing "position" extra defaults to 1, and
     * that index must exist in "media_files" because the title is read from it right away.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        this.startPosition = getIntent().getIntExtra("position", 1);
        this.folderName = getIntent().getStringExtra("folder_name");
        this.mediaFiles = getIntent().getParcelableArrayListExtra("media_files");
        // Install the toolbar as the support action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarAABBCC);
        setSupportActionBar(toolbar);
        this.playerView = (StyledPlayerView) findViewById(R.id.exoplayer_viewAABBCC);
        this.videoTitleText = (TextView) findViewById(R.id.video_title_txtAABBCC);
        this.lockImage = (ImageView) findViewById(R.id.lock_imgAABBCC);
        this.playImage = (ImageView) findViewById(R.id.exo_playAABBCC);
        this.pauseImage = (ImageView) findViewById(R.id.exo_pauseAABBCC);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_barAABBCC);
        this.bottomIconsLayout = (LinearLayout) findViewById(R.id.bottom_iconsAABBCC);
        this.iconRecyclerView = (RecyclerView) findViewById(R.id.icon_rvAABBCC);
        this.progressLayout = (RelativeLayout) findViewById(R.id.progressAABBCC);
        this.screenScalingImage = (ImageView) findViewById(R.id.screen_scaling_imgAABBCC);
        this.nightModeView = findViewById(R.id.night_modeAABBCC);
        this.equalizerFrame = (FrameLayout) findViewById(R.id.eq_frameAABBCC);
        this.volumeText = (TextView) findViewById(R.id.vol_textAABBCC);
        this.brightnessText = (TextView) findViewById(R.id.brt_textAABBCC);
        this.volumeProgress = (ProgressBar) findViewById(R.id.vol_progressAABBCC);
        this.brightnessProgress = (ProgressBar) findViewById(R.id.brt_progressAABBCC);
        this.volumeContainer = (LinearLayout) findViewById(R.id.vol_progress_containerAABBCC);
        this.brightnessContainer = (LinearLayout) findViewById(R.id.brt_progress_containerAABBCC);
        this.volumeIcon = (ImageView) findViewById(R.id.vol_iconAABBCC);
        this.brightnessIcon = (ImageView) findViewById(R.id.brt_iconAABBCC);
        this.swipeStatusText = (TextView) findViewById(R.id.swipe_status_tvAABBCC);
        this.moreMenuLayout = (LinearLayout) findViewById(R.id.more_menu_optionsAABBCC);
        this.videoDisplaySwitch = (SwitchCompat) findViewById(R.id.video_displayAABBCC);
        this.videoTitleText.setText(((VideoItem) this.mediaFiles.get(this.startPosition)).name);
        PlaylistViewModel viewModel = new ViewModelProvider(this).get(PlaylistViewModel.class);
        this.playerViewModel = viewModel;
        // The seed values are in place before addMenuItems() runs and before any observer is
        // attached below.
        viewModel.playlistState.setValue(this.mediaFiles);
        viewModel.playingIndexState.setValue(this.startPosition);
        viewModel.scaleModeState.setValue(ScaleModes.INITIAL);
        viewModel.menuExpandedState.setValue(Boolean.FALSE);
        viewModel.menuItemsState.setValue(new ArrayList());
        viewModel.addMenuItems();
        // LiveData hands its current value to each observer once the activity is started, so every
        // observer first sees the values seeded above.
        this.playerViewModel.playingIndexState.observe(this, new ActionHandler(this, 7));
        this.playerViewModel.scaleModeState.observe(this, new PlayerStateObserver(this, 1));
        this.playerViewModel.menuExpandedState.observe(this, new PlayerStateObserver(this, 0));
        this.playerViewModel.nightModeState.observe(this, new NightModeObserver(this));
        findViewById(R.id.play_back_imgAABBCC).setOnClickListener(this);
        findViewById(R.id.play_list_imgAABBCC).setOnClickListener(this);
        findViewById(R.id.video_more_imgAABBCC).setOnClickListener(this);
        findViewById(R.id.unlock_imgAABBCC).setOnClickListener(this);
        findViewById(R.id.exo_nextAABBCC).setOnClickListener(this);
        findViewById(R.id.exo_prevAABBCC).setOnClickListener(this);
        this.lockImage.setOnClickListener(this);
        this.playImage.setOnClickListener(this);
        this.pauseImage.setOnClickListener(this);
        this.screenScalingImage.setOnClickListener(this);
        this.videoDisplaySwitch.setOnClickListener(this);
        findViewById(R.id.properties_tv).setOnClickListener(this);
        // Picture-in-picture params need API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            this.pipParamsBuilder = new PictureInPictureParams.Builder();
        }
        this.iconAdapter = new IconAdapter((ArrayList) this.playerViewModel.menuItemsState.getValue(), this, 1);
        // Orientation 0 is horizontal and reverseLayout is true, so items are laid out from the
        // end of the row.
        this.iconRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, true));
        this.iconRecyclerView.setAdapter(this.iconAdapter);
        // Runs after playingIndexState is seeded, because it reads the file at that index.
        setOrientationFromVideo();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // Both seek buttons jump 10 seconds.
        builder.setSeekBackIncrementMs(10000L);
        builder.setSeekForwardIncrementMs(10000L);
        this.exoPlayer = builder.build();
        DataSource.Factory streamFactory = new DefaultDataSource.Factory(this);
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource();
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(streamFactory);
        // Adds one progressive source per file, in list order, so item i of the player is
        // mediaFiles[i].
        Iterator it = this.mediaFiles.iterator();
        while (it.hasNext()) {
            VideoItem mediaFile = (VideoItem) it.next();
            Uri uriParse = Uri.parse(mediaFile.uri);
            concatenatedSource.addMediaSource(sourceFactory.createMediaSource(MediaItem.fromUri(uriParse)));
        }
        this.playerView.setPlayer(this.exoPlayer);
        this.playerView.setKeepScreenOn(true);
        this.exoPlayer.setPlaybackParameters(this.playbackParameters);
        ExoPlayer player = this.exoPlayer;
        List listSingletonList = Collections.singletonList(concatenatedSource);
        player.setMediaSources(listSingletonList);
        this.exoPlayer.prepare();
        // The time argument is C.TIME_UNSET, so the player moves to the default start of item
        // startPosition rather than to a timestamp.
        this.exoPlayer.seekTo(this.startPosition, -9223372036854775807L);
        this.exoPlayer.setPlayWhenReady(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.audioManager = (AudioManager) getSystemService("audio");
        // Both gesture listeners receive this activity, and onTouch feeds events to both
        // detectors.
        this.touchHandler = new GestureDetectorCompat(this, new PlayerGestureListener(this));
        this.playerView.setOnTouchListener(this);
        this.scaleDetector = new ScaleGestureDetector(this, new PlayerScaleListener(this));
        this.contentResolver = getContentResolver();
    }

    /**
     * Play is cleared first, then on API 24+ replaced with the picture-in-picture flag. Entering
     * PiP therefore keeps playing, and a normal pause stops playback. Below 24 playback stays
     * paused and the method only logs.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.exoPlayer.setPlayWhenReady(false);
        if (Build.VERSION.SDK_INT >= 24) {
            this.exoPlayer.setPlayWhenReady(isInPictureInPictureMode());
        } else {
            Log.wtf("Not Oreo", "Yes");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.exoPlayer.release();
    }

    /**
     * The controller is shown when the activity leaves PiP and hidden in the small window.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPipMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPipMode, configuration);
        if (!isInPipMode) {
            this.playerView.showController();
        } else {
            this.playerView.hideController();
        }
    }

    /**
     * Playback restarts on every resume, whatever its state was before onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.exoPlayer.setPlayWhenReady(true);
    }

    /**
     * The scale detector sees every event first. While a pinch is in progress the method returns
     * true and skips the gesture detector, so a pinch never also counts as a tap or swipe.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.scaleDetector.onTouchEvent(motionEvent);
        boolean zIsInProgress = this.scaleDetector.isInProgress();
        if (!zIsInProgress) {
            boolean zOnTouchEvent = this.touchHandler.onTouchEvent(motionEvent);
            // Action 1 is ACTION_UP, the end of a touch, so the cleanup below runs once per
            // finished gesture.
            if (motionEvent.getAction() == 1) {
                if (this.touchCount == 0) {
                    return true;
                }
                hideSwipeOverlays();
                Boolean bool = Boolean.TRUE;
                PlaylistViewModel viewModel = this.playerViewModel;
                // togglePending may not exist yet, so it is created with FALSE before it is read.
                // A null value counts as no pending toggle.
                if (viewModel.togglePending == null) {
                    viewModel.togglePending = new MutableLiveData();
                    viewModel.togglePending.setValue(Boolean.FALSE);
                }
                // A pending toggle flips play and pause once and is then cleared to FALSE, so the
                // next lift does not flip it again.
                if (bool.equals(viewModel.togglePending.getValue())) {
                    ExoPlayer player = this.exoPlayer;
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    PlaylistViewModel resetModel = this.playerViewModel;
                    if (resetModel.togglePending == null) {
                        resetModel.togglePending = new MutableLiveData();
                    }
                    resetModel.togglePending.setValue(Boolean.FALSE);
                }
                PlaylistViewModel tapModel = this.playerViewModel;
                if (tapModel.controlsHiddenState == null) {
                    tapModel.controlsHiddenState = new MutableLiveData();
                    tapModel.controlsHiddenState.setValue(Boolean.FALSE);
                }
                // Hides the controller only when the view model marks the controls as hidden and
                // shouldShowController allows it.
                if (bool.equals(tapModel.controlsHiddenState.getValue()) && this.shouldShowController) {
                    this.playerView.hideController();
                }
                // After this reset, a lift with no new gesture hits the early return above.
                this.touchCount = 0;
            }
            return zOnTouchEvent;
        }
        return zIsInProgress;
    }

    /**
     * Reapplies fullscreen each time the window regains focus, because dialogs and the system can
     * bring the bars back. Losing focus does nothing.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(decorView);
        if (insetsController != null) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Bars hidden this way come back briefly on an edge swipe and then hide again.
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            return;
        }
        // Immersive sticky fullscreen flags when no insets controller is available.
        decorView.setSystemUiVisibility(5894);
    }

    /**
     * Hides the swipe panes and status text after a gesture. The properties item and video switch
     * are hidden only when the more menu is not VISIBLE, so they stay while that menu is open.
     */
    public final void hideSwipeOverlays() {
        this.volumeContainer.setVisibility(8);
        this.brightnessContainer.setVisibility(8);
        if (this.moreMenuLayout.getVisibility() != 0) {
            findViewById(R.id.properties_tv).setVisibility(8);
            this.videoDisplaySwitch.setVisibility(8);
        }
        this.swipeStatusText.setVisibility(8);
    }

    /**
     * While the controller is not fully visible, hides the app bar and icons, and also the
     * progress bar unless keepProgress is set, then records the hidden state in the view model.
     * The controller is shown in either case.
     */
    public final void hideControls(boolean keepProgress) {
        if (!this.playerView.isControllerFullyVisible()) {
            this.appBarLayout.setVisibility(4);
            this.bottomIconsLayout.setVisibility(4);
            this.iconRecyclerView.setVisibility(4);
            if (!keepProgress) {
                this.progressLayout.setVisibility(4);
            }
            this.playerViewModel.setControlsHidden(true);
        }
        this.playerView.showController();
    }

    /**
     * Reads a frame of the playing file and requests landscape (0) when it is wider than tall,
     * otherwise portrait (1), so square video gets portrait. For example, 1280x720 gives
     * landscape. Any failure, such as an unreadable uri or no frame, is caught and leaves the
     * orientation unchanged.
     */
    public final void setOrientationFromVideo() {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, Uri.parse(((VideoItem) this.mediaFiles.get(((Integer) this.playerViewModel.playingIndexState.getValue()).intValue())).uri));
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
            mediaMetadataRetriever.release();
            if (frameAtTime.getWidth() > frameAtTime.getHeight()) {
                setRequestedOrientation(0);
            } else {
                setRequestedOrientation(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show=true slides the menu in, hides the other controls, reveals the properties item and
     * switch, and sets the controller timeout to 0 so the controller stays until it is hidden
     * explicitly. show=false reverses this and restores the timeout from the show_timeout string,
     * which must parse as an int.
     */
    public final void toggleMoreMenu(boolean show) {
        if (show) {
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.player_more_move_in);
            this.moreMenuLayout.setVisibility(0);
            this.appBarLayout.setVisibility(4);
            this.bottomIconsLayout.setVisibility(4);
            this.iconRecyclerView.setVisibility(4);
            this.progressLayout.setVisibility(4);
            findViewById(R.id.properties_tv).setVisibility(0);
            this.videoDisplaySwitch.setVisibility(0);
            this.moreMenuLayout.startAnimation(animationLoadAnimation);
            this.playerView.setControllerShowTimeoutMs(0);
            return;
        }
        this.moreMenuLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.player_more_move_out));
        this.appBarLayout.setVisibility(0);
        this.bottomIconsLayout.setVisibility(0);
        this.iconRecyclerView.setVisibility(0);
        this.progressLayout.setVisibility(0);
        this.moreMenuLayout.setVisibility(8);
        this.playerView.setControllerShowTimeoutMs(Integer.parseInt(getResources().getString(R.string.show_timeoutAABBCC)));
    }

    /**
     * Icon menu row clicks. Positions are indices of menuItemsState: 0 shows or hides rows 5 to 9,
     * 1 Night, 2 Popup, 3 Equalizer, 4 Rotate, 5 Mute, 6 Volume, 7 Brightness, 8 SPEED, 9 Subtitle.
     */
    @Override
    public void onIconClick(int position) {
        switch (position) {
            case 0:
                // A null value counts as collapsed, so the first tap expands the menu.
                this.playerViewModel.menuExpandedState.setValue(!Boolean.TRUE.equals(this.playerViewModel.menuExpandedState.getValue()));
                return;
            case 1:
                // Uses the same null-as-false toggle for night mode, and NightModeObserver reacts
                // to the new value.
                this.playerViewModel.nightModeState.setValue(!Boolean.TRUE.equals(this.playerViewModel.nightModeState.getValue()));
                return;
            case 2:
                // The params builder exists only on API 26+.
                if (this.pipParamsBuilder != null) {
                    enterPictureInPictureMode(this.pipParamsBuilder.build());
                }
                return;
            case 3:
                // Asks an installed audio-effect panel to attach to this player's audio session.
                // When none is installed, startActivity throws and a toast reports it.
                Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, this.exoPlayer.getAudioSessionId());
                intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
                intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, "No equalizer found", 0).show();
                }
                return;
            case 4:
                // 0 is landscape and 1 portrait.
                setRequestedOrientation(getRequestedOrientation() == 0 ? 1 : 0);
                return;
            case 5:
                // Mute toggles between 0 and full volume. Any volume above 0 counts as unmuted, so
                // unmuting always restores 1 rather than the earlier level.
                this.exoPlayer.setVolume(this.exoPlayer.getVolume() == 0f ? 1f : 0f);
                return;
            case 6:
                new VolumeDialogFragment().show(getSupportFragmentManager(), "volume");
                return;
            case 7:
                new BrightnessDialogFragment().show(getSupportFragmentManager(), "brightness");
                return;
            case 8:
                // Steps to the next speed of the list after the current one, from 2.0 back to 0.5. A
                // null playbackParameters is the default speed 1.0.
                float[] speeds = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};
                float speed = this.playbackParameters == null ? 1.0f : this.playbackParameters.speed;
                float next = speeds[0];
                // For example, at 1.25 the first larger entry is 1.5, and a speed not in the list,
                // such as 1.1, goes to 1.25.
                for (float candidate : speeds) {
                    if (candidate > speed) {
                        next = candidate;
                        break;
                    }
                }
                this.playbackParameters = new PlaybackParameters(next);
                this.exoPlayer.setPlaybackParameters(this.playbackParameters);
                Toast.makeText(this, next + "x", 0).show();
                return;
            case 9:
                // Flips whether text tracks are disabled in track selection. The toast names the
                // new state, so a text type that was disabled reports "Subtitles on".
                TrackSelectionParameters parameters = this.exoPlayer.getTrackSelectionParameters();
                boolean textDisabled = parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT);
                this.exoPlayer.setTrackSelectionParameters(parameters.buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !textDisabled).build());
                Toast.makeText(this, textDisabled ? "Subtitles on" : "Subtitles off", 0).show();
                return;
        }
    }
}
