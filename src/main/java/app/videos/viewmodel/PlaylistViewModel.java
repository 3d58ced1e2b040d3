package app.videos.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.b0_2;

import com.hd.quality.video.player.R;

import exceptions.PlaylistEndException;

import java.util.ArrayList;

import menu.MenuItem2;

public final class PlaylistViewModel extends AndroidViewModel {

    /**
     * Not final. popupEnabled stays null until setPopupEnabled first runs.
     */
    public b0_2 popupEnabled;
    public b0_2 nightModeEnabled;
    public final b0_2 videoState = new b0_2();

    public final b0_2 progressState = new b0_2();
    public final b0_2 menuItemsState = new b0_2();
    public final b0_2 playlistState = new b0_2();
    public final b0_2 currentIndexState = new b0_2();
    public final b0_2 nextIndexState = new b0_2();
    public final b0_2 errorState = new b0_2();

    public PlaylistViewModel(Application application) {
        super(application);
    }

    public final void addMenuItems() {
        // menuItemsState must already hold an ArrayList. The items are appended in this order, so
        // repeated calls add duplicates.
        ArrayList list = (ArrayList) menuItemsState.d();
        list.add(new MenuItem2(R.drawable.ic_right, ""));
        list.add(new MenuItem2(R.drawable.ic_night_mode, "Night"));
        list.add(new MenuItem2(R.drawable.ic_pip_mode, "Popup"));
        list.add(new MenuItem2(R.drawable.ic_equalizer, "Equalizer"));
        list.add(new MenuItem2(R.drawable.ic_rotate, "Rotate"));
    }

    public final void moveToNextVideo() throws PlaylistEndException {
        // Advances only while the next index is below the last position. With 5 videos, the next
        // index can reach 4 and no further. An empty playlist always throws.
        int nextIndex = (Integer) nextIndexState.d();
        if (nextIndex < ((ArrayList) playlistState.d()).size() - 1) {
            nextIndex = (Integer) nextIndexState.d();
            this.nextIndexState.f(nextIndex + 1);
        } else {
            throw new PlaylistEndException("No next videos in playlist");
        }
    }

    public final void setPopupEnabled(boolean enabled) {
        if (this.popupEnabled == null) {
            this.popupEnabled = new b0_2();
        }
        this.popupEnabled.f(enabled);
    }
}
