/*
 * Holds playlist screen state in LiveData: menu items, the playlist, current and playing indexes,
 * night mode, scale mode and control visibility. addMenuItems and moveToNextVideo read values that
 * must already be set elsewhere. moveToNextVideo publishes the advanced playing index for
 * observers.
 */
package app.videos.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hd.quality.video.player.R;

import playback.PlaylistException;

import java.util.ArrayList;

import menu.MenuItem2;

public final class PlaylistViewModel extends AndroidViewModel {

    /**
     * Not final. controlsHiddenState stays null until setControlsHidden first runs.
     */
    public MutableLiveData controlsHiddenState;
    public MutableLiveData togglePending;
    public final MutableLiveData nightModeState = new MutableLiveData();

    public final MutableLiveData menuExpandedState = new MutableLiveData();
    public final MutableLiveData menuItemsState = new MutableLiveData();
    public final MutableLiveData playlistState = new MutableLiveData();
    public final MutableLiveData currentIndexState = new MutableLiveData();
    public final MutableLiveData playingIndexState = new MutableLiveData();
    public final MutableLiveData scaleModeState = new MutableLiveData();

    public PlaylistViewModel(Application application) {
        super(application);
    }

    /**
     * Requires menuItemsState to already hold an ArrayList, or this throws NullPointerException.
     * The five entries are appended in place without notifying observers, and each call appends
     * them again.
     */
    public final void addMenuItems() {
        ArrayList list = (ArrayList) menuItemsState.getValue();
        list.add(new MenuItem2(R.drawable.ic_right, ""));
        list.add(new MenuItem2(R.drawable.ic_night_mode, "Night"));
        list.add(new MenuItem2(R.drawable.ic_pip_mode, "Popup"));
        list.add(new MenuItem2(R.drawable.ic_equalizer, "Equalizer"));
        list.add(new MenuItem2(R.drawable.ic_rotate, "Rotate"));
    }

    /**
     * Needs both playingIndexState and playlistState set. With a three-item playlist, index 1
     * becomes 2, while index 2 throws PlaylistException and leaves the index unchanged.
     */
    public final void moveToNextVideo() throws PlaylistException {
        int nextIndex = (Integer) playingIndexState.getValue();
        if (nextIndex < ((ArrayList) playlistState.getValue()).size() - 1) {
            nextIndex = (Integer) playingIndexState.getValue();
            this.playingIndexState.setValue(nextIndex + 1);
        } else {
            throw new PlaylistException("No next videos in playlist");
        }
    }

    /**
     * As with any LiveData setValue, this must be called on the main thread.
     */
    public final void setControlsHidden(boolean enabled) {
        if (this.controlsHiddenState == null) {
            this.controlsHiddenState = new MutableLiveData();
        }
        this.controlsHiddenState.setValue(enabled);
    }
}
