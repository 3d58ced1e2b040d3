/*
 * Holds video list state for observers: the selected position, the full video list and a second
 * list in videos. Each value stays null until something sets it.
 */
package app.videos.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import model.VideoItem;

public final class StateViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> selectedPosition;

    public final MutableLiveData<ArrayList<VideoItem>> allVideos;

    public final MutableLiveData<ArrayList<VideoItem>> videos = new MutableLiveData<>();

    public StateViewModel(Application application) {
        super(application);
        this.selectedPosition = new MutableLiveData<>();
        this.allVideos = new MutableLiveData<>();
    }
}
