/*
 * Observer for two view-model LiveData streams, chosen by the kind given at construction. One
 * keeps the icon menu list in step with whether the menu is expanded. The other keeps the player
 * view's resize mode and the scaling button icon in step with the chosen scale mode. Both change
 * activity views directly, which works because LiveData delivers to observers on the main thread.
 */
package app.player.ui;

import androidx.lifecycle.Observer;

import menu.MenuItem2;
import playback.ScaleModes;

import app.videos.viewmodel.PlaylistViewModel;

import com.google.android.exoplayer2.C;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * Kind 0 rebuilds the menu from menuExpandedState, and any other kind applies the resize mode in
 * scaleModeState. The emitted value is ignored, and both cases read the current state from
 * playerViewModel.
 */
public final class PlayerStateObserver implements Observer {
    public final VideoPlayerActivity activity;
    public final int kind;

    public PlayerStateObserver(VideoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (kind) {
            case 0: {
                PlaylistViewModel playerViewModel = videoPlayerActivity.playerViewModel;
                ArrayList menuItems = (ArrayList) playerViewModel.menuItemsState.getValue();
                Boolean menuExpanded = (Boolean) playerViewModel.menuExpandedState.getValue();
                // A null menuExpandedState throws on unboxing. TRUE needs a non-empty list for set(0).
                if (menuExpanded) {
                    // Expanding turns the first entry into a back arrow with no label and appends
                    // five entries after whatever the list already holds, so expanding twice
                    // without collapsing appends them twice.
                    menuItems.set(0, new MenuItem2(R.drawable.ic_left, ""));
                    menuItems.add(new MenuItem2(R.drawable.ic_volume_off, "Mute"));
                    menuItems.add(new MenuItem2(R.drawable.ic_volume, "Volume"));
                    menuItems.add(new MenuItem2(R.drawable.ic_brightness, "Brightness"));
                    menuItems.add(new MenuItem2(R.drawable.ic_speed, "SPEED"));
                    menuItems.add(new MenuItem2(R.drawable.ic_subtitles, "Subtitle"));
                } else {
                    // Collapsing empties the list and lets addMenuItems refill it.
                    menuItems.clear();
                    playerViewModel.addMenuItems();
                }
                // The list can change size, so the whole adapter is refreshed instead of single
                // positions.
                videoPlayerActivity.iconAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                Integer value = (Integer) videoPlayerActivity.playerViewModel.scaleModeState.getValue();
                // Resize modes 0, 3 and 4 are AspectRatioFrameLayout's FIT, FILL and ZOOM; any
                // value other than FIT or FILL falls to ZOOM, and a null value throws on equals.
                if (value.equals(ScaleModes.FIT)) {
                    videoPlayerActivity.playerView.setResizeMode(0);
                    videoPlayerActivity.screenScalingImage.setImageResource(R.drawable.ic_fit);
                } else if (value.equals(ScaleModes.FILL)) {
                    videoPlayerActivity.playerView.setResizeMode(3);
                    videoPlayerActivity.screenScalingImage.setImageResource(R.drawable.ic_fullscreen);
                } else {
                    videoPlayerActivity.playerView.setResizeMode(4);
                    videoPlayerActivity.screenScalingImage.setImageResource(R.drawable.ic_zoom_out_map);
                }
                // Every choice resets the video scaling mode to scale-to-fit, so cropping or
                // stretching comes only from the view's resize mode.
                videoPlayerActivity.exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        }
    }
}
