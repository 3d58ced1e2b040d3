/*
 * Reacts to a Boolean night-mode value. It shows or hides the activity's night overlay view,
 * relabels the second menu entry as "Day" or "Night", shows a short toast and asks the icon
 * adapter to redraw position 1. It relies on the menu list already holding at least two items, and
 * on the emitted value being a non-null Boolean.
 */
package app.player.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import menu.MenuItem2;

import com.hd.quality.video.player.R;
import com.hd.quality.video.player.view.VideoPlayerActivity;

import java.util.ArrayList;

public final class NightModeObserver implements Observer {
    public final VideoPlayerActivity activity;

    public NightModeObserver(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onChanged(Object object) {
        boolean nightMode = ((Boolean) object).booleanValue();
        VideoPlayerActivity videoPlayerActivity = this.activity;
        if (nightMode) {
            videoPlayerActivity.nightModeView.setVisibility(View.VISIBLE);
            ((ArrayList) videoPlayerActivity.playerViewModel.menuItemsState.getValue()).set(1, new MenuItem2(R.drawable.ic_night_mode, "Day"));
            Toast.makeText(videoPlayerActivity, videoPlayerActivity.getString(R.string.night_modeAABBCC), Toast.LENGTH_SHORT).show();
        } else {
            videoPlayerActivity.nightModeView.setVisibility(View.GONE);
            ((ArrayList) videoPlayerActivity.playerViewModel.menuItemsState.getValue()).set(1, new MenuItem2(R.drawable.ic_night_mode, "Night"));
            Toast.makeText(videoPlayerActivity, videoPlayerActivity.getString(R.string.normal_modeAABBCC), Toast.LENGTH_SHORT).show();
        }
        videoPlayerActivity.iconAdapter.notifyItemChanged(1);
    }
}
