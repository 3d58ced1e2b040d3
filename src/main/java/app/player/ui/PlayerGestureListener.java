/*
 * Translates taps and one-finger drags on the video surface into player actions. A single tap
 * closes the more-menu or toggles the controller, a double tap toggles play and pause, and a drag
 * either seeks or adjusts screen brightness or media volume. It shares gesture state with
 * PlayerScaleListener through the activity's touchCount field: onDown sets it to 2 unless a pinch
 * (1) is running, and onScroll acts only while it is 2. The starting position and drag deltas are
 * kept on the activity in lastSaveTime, lastTapTime and lastEventTime.
 */
package app.player.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.videos.viewmodel.PlaylistViewModel;

import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoPlayerActivity;

import player.ui.OptionsAdapter;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPlayerActivity activity;

    public PlayerGestureListener(VideoPlayerActivity videoPlayerActivity) {
        super();
        this.activity = videoPlayerActivity;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // With the more-menu open, a tap only closes it: the menu slides out, the controls are
        // marked hidden, the controller timeout is restored and the controller is hidden.
        if (videoPlayerActivity.moreMenuLayout.getVisibility() == View.VISIBLE) {
            videoPlayerActivity.moreMenuLayout.startAnimation(AnimationUtils.loadAnimation(videoPlayerActivity.getApplicationContext(), R.anim.player_more_move_out));
            videoPlayerActivity.playerViewModel.setControlsHidden(true);
            videoPlayerActivity.moreMenuLayout.setVisibility(View.GONE);
            // The timeout is a string resource parsed as an integer, so a non-numeric value throws
            // NumberFormatException here.
            videoPlayerActivity.playerView.setControllerShowTimeoutMs(Integer.parseInt(videoPlayerActivity.getResources().getString(R.string.show_timeoutAABBCC)));
            videoPlayerActivity.playerView.hideController();
            videoPlayerActivity.shouldShowController = false;
        } else {
            if (videoPlayerActivity.playerView.isControllerFullyVisible()) {
                videoPlayerActivity.playerView.hideController();
            } else {
                PlaylistViewModel playerViewModel = videoPlayerActivity.playerViewModel;
                // controlsHiddenState is created lazily with FALSE, so the check below never reads
                // a null LiveData.
                if (playerViewModel.controlsHiddenState == null) {
                    playerViewModel.controlsHiddenState = new MutableLiveData();
                    playerViewModel.controlsHiddenState.setValue(Boolean.FALSE);
                }
                // If the controls were hidden, the bottom icons, app bar, icon list and progress
                // bar are restored and the hidden flag is cleared before the controller is shown.
                if (Boolean.TRUE.equals(playerViewModel.controlsHiddenState.getValue())) {
                    videoPlayerActivity.bottomIconsLayout.setVisibility(View.VISIBLE);
                    videoPlayerActivity.appBarLayout.setVisibility(View.VISIBLE);
                    videoPlayerActivity.iconRecyclerView.setVisibility(View.VISIBLE);
                    videoPlayerActivity.progressLayout.setVisibility(View.VISIBLE);
                    videoPlayerActivity.playerViewModel.setControlsHidden(false);
                }
                videoPlayerActivity.playerView.showController();
            }
            // Both controller branches leave shouldShowController true, including the one that
            // just hid the controller.
            videoPlayerActivity.shouldShowController = true;
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // ExoPlayer's isPlaying is false while buffering as well as while paused, so a double tap
        // during buffering sets playWhenReady to true instead of pausing.
        if (videoPlayerActivity.exoPlayer.isPlaying()) {
            videoPlayerActivity.exoPlayer.setPlayWhenReady(false);
            videoPlayerActivity.pauseImage.setVisibility(View.GONE);
            videoPlayerActivity.playImage.setVisibility(View.VISIBLE);
            return true;
        }
        videoPlayerActivity.exoPlayer.setPlayWhenReady(true);
        videoPlayerActivity.playImage.setVisibility(View.GONE);
        videoPlayerActivity.pauseImage.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // During a pinch (touchCount 1) the drag state is left untouched; otherwise the drag
        // enters mode 2 and records the current position as the reference for the seek label.
        if (videoPlayerActivity.touchCount == 1) {
            return true;
        }
        videoPlayerActivity.touchCount = 2;
        videoPlayerActivity.lastSaveTime = videoPlayerActivity.exoPlayer.getCurrentPosition();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        String j;
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // Only drags that entered mode 2 in onDown are handled; events during a pinch (1) or after
        // the settings prompt (0) are consumed with no effect.
        if (videoPlayerActivity.touchCount != 2) {
            return true;
        }
        // Total displacement from the gesture's first down event, rounded up to whole pixels; for
        // example a move from x=100 to x=350.4 gives 251.
        videoPlayerActivity.lastTapTime = (long) Math.ceil((double) (motionEvent2.getX() - motionEvent.getX()));
        videoPlayerActivity.lastEventTime = (long) Math.ceil((double) (motionEvent2.getY() - motionEvent.getY()));
        long j2;
        // Horizontal swipes seek; vertical swipes change brightness (left half) or volume (right half).
        if (Math.abs(videoPlayerActivity.lastTapTime) > Math.abs(videoPlayerActivity.lastEventTime)) {
            // Horizontal displacements of 100 px or less are ignored, so small jitters do not
            // seek.
            if (Math.abs(videoPlayerActivity.lastTapTime) <= 100L) {
                return true;
            }
            // From here lastTapTime holds this event's scroll distance f, which is positive when
            // the finger moves left, so each event seeks by its own step: f = 12.7 truncates to 12
            // and moves back 12,000 ms.
            videoPlayerActivity.lastTapTime = (long) (f * 1.0f);
            videoPlayerActivity.hideControls(true);
            // Playback is paused while seeking, and togglePending is set to TRUE after being
            // created lazily if absent.
            if (videoPlayerActivity.exoPlayer.isPlaying()) {
                PlaylistViewModel playerViewModel = videoPlayerActivity.playerViewModel;
                if (playerViewModel.togglePending == null) {
                    playerViewModel.togglePending = new MutableLiveData();
                }
                playerViewModel.togglePending.setValue(Boolean.TRUE);
                videoPlayerActivity.exoPlayer.setPlayWhenReady(false);
            }
            long w = videoPlayerActivity.exoPlayer.getDuration();
            long j3 = videoPlayerActivity.exoPlayer.getCurrentPosition() - (videoPlayerActivity.lastTapTime * 1000);
            // The target is clamped to [0, duration]; for example position 5,000 with a step of 12
            // gives -7,000, which becomes 0.
            if (j3 < 0) {
                j2 = 0;
            } else if (j3 <= w) {
                j2 = j3;
            } else {
                j2 = w;
            }
            String str2 = OptionsAdapter.formatDuration(j2) + "\n";
            // The label shows the clamped target, then in brackets the sign and size of the change
            // from the position saved in onDown.
            if (j2 - videoPlayerActivity.lastSaveTime < 0) {
                j = str2 + "[-";
            } else {
                j = str2 + "[+";
            }
            StringBuilder j4 = new StringBuilder(j);
            // j3 is reused as the target truncated to whole seconds, so 83,456 becomes 83,000;
            // this value is both shown as the offset and passed to seekTo.
            j3 = (j2 / ((long) 1000)) * ((long) 1000);
            j4.append(OptionsAdapter.formatDuration(Math.abs(j3 - videoPlayerActivity.lastSaveTime)));
            j4.append("]");
            videoPlayerActivity.swipeStatusText.setText(j4.toString());
            videoPlayerActivity.brightnessContainer.setVisibility(View.GONE);
            videoPlayerActivity.volumeContainer.setVisibility(View.GONE);
            videoPlayerActivity.swipeStatusText.setVisibility(View.VISIBLE);
            videoPlayerActivity.exoPlayer.seekTo(videoPlayerActivity.exoPlayer.getCurrentMediaItemIndex(), j3);
        } else if (Math.abs(videoPlayerActivity.lastEventTime) <= 100L || Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            // Both the brightness half and the volume half are gated on write-settings permission;
            // without it the else branch opens the permission page.
            if (Settings.System.canWrite(videoPlayerActivity.getApplicationContext())) {
                // As with seeking, lastEventTime now holds this event's vertical distance f2,
                // which is positive when the finger moves up.
                videoPlayerActivity.lastEventTime = (long) (f2 * 1.0f);
                videoPlayerActivity.hideControls(false);
                // The left half adjusts brightness and the right half adjusts volume; a touch
                // exactly at screenWidth / 2 matches neither branch.
                if (motionEvent.getX() < videoPlayerActivity.screenWidth / 2) {
                    Window window = videoPlayerActivity.getWindow();
                    try {
                        // Automatic brightness is switched to manual (0) before the current level
                        // is read; if the read throws, lastAction keeps its previous value.
                        Settings.System.putInt(videoPlayerActivity.contentResolver, "screen_brightness_mode", 0);
                        videoPlayerActivity.lastAction = Settings.System.getInt(videoPlayerActivity.contentResolver, "screen_brightness");
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    double d = (double) videoPlayerActivity.lastAction;
                    // The new level is the current level plus half the step, truncated and clamped
                    // to the 0-255 system range; for example level 100 with f2 = 20 gives 110.
                    int ceil = (int) ((videoPlayerActivity.lastEventTime * 0.5d) + d);
                    if (ceil > 255) {
                        ceil = 255;
                    } else if (ceil < 0) {
                        ceil = 0;
                    }
                    // The icon is chosen from the percentage of 255, rounded up: below 30 is low,
                    // below 80 is medium, otherwise full; 110 gives ceil(43.1) = 44, which is
                    // medium.
                    double ceil2 = Math.ceil(((double) ceil) / 255.0d * 100.0d);
                    if (ceil2 < 30.0d) {
                        videoPlayerActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_low);
                    } else if (ceil2 < 80.0d) {
                        videoPlayerActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness_medium);
                    } else {
                        videoPlayerActivity.brightnessIcon.setImageResource(R.drawable.ic_brightness);
                    }
                    // The level is written both to the system setting and to this window's
                    // screenBrightness as a 0.0-1.0 fraction, e.g. 110/255 ≈ 0.43.
                    Settings.System.putInt(videoPlayerActivity.contentResolver, "screen_brightness", ceil);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.screenBrightness = ((float) (ceil * 1)) / 255.0f;
                    window.setAttributes(attributes);
                    // The displayed number is the percentage times 0.15, truncated, so 44 shows 6
                    // and 100 shows 15.
                    videoPlayerActivity.brightnessText.setText(String.valueOf((int) ((((double) 1) * ceil2) * 0.15f)));
                    videoPlayerActivity.brightnessProgress.setProgress((int) ceil2);
                    videoPlayerActivity.swipeStatusText.setVisibility(View.GONE);
                    videoPlayerActivity.volumeContainer.setVisibility(View.GONE);
                    videoPlayerActivity.brightnessContainer.setVisibility(View.VISIBLE);
                } else if (motionEvent.getX() > videoPlayerActivity.screenWidth / 2) {
                    // Stream 3 is AudioManager.STREAM_MUSIC. The new volume is the current step
                    // plus half the drag step, truncated, then clamped: above the maximum becomes
                    // the maximum, and anything below 1 becomes 0.
                    int streamVolume = (int) (((double) videoPlayerActivity.audioManager.getStreamVolume(3)) + (videoPlayerActivity.lastEventTime * 0.5d));
                    int streamMaxVolume = videoPlayerActivity.audioManager.getStreamMaxVolume(3);
                    if (streamVolume > streamMaxVolume) {
                        streamVolume = streamMaxVolume;
                    } else if (streamVolume < 1) {
                        streamVolume = 0;
                    }
                    videoPlayerActivity.audioManager.setStreamVolume(3, streamVolume, 8);
                    // The progress bar gets the percent of maximum, rounded up; 0 shows the off
                    // icon and text, otherwise the raw step is shown, so 7 of 15 shows 7 with the
                    // bar at 47.
                    double ceil3 = Math.ceil(((double) streamVolume) / ((double) streamMaxVolume) * 100.0d);
                    if (ceil3 < 1) {
                        videoPlayerActivity.volumeIcon.setImageResource(R.drawable.ic_volume_off);
                        videoPlayerActivity.volumeText.setText(videoPlayerActivity.getString(R.string.volume_offAABBCC));
                    } else {
                        videoPlayerActivity.volumeIcon.setImageResource(R.drawable.ic_volume);
                        videoPlayerActivity.volumeText.setText(String.valueOf(streamVolume));
                    }
                    videoPlayerActivity.volumeProgress.setProgress((int) ceil3);
                    videoPlayerActivity.swipeStatusText.setVisibility(View.GONE);
                    videoPlayerActivity.brightnessContainer.setVisibility(View.GONE);
                    videoPlayerActivity.volumeContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // Without permission, the system write-settings page for this package is opened
                // with request code 111.
                Toast.makeText(videoPlayerActivity.getApplicationContext(), "Allow write settings for swipe controls", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + videoPlayerActivity.getPackageName()));
                videoPlayerActivity.startActivityForResult(intent, 111);
                // Ends this drag, so its later scroll events do not open the page again.
                videoPlayerActivity.touchCount = 0;
            }
        }
        return true;
    }
}
