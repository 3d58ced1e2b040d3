package app.videos.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.b0_2;

public final class StateViewModel extends AndroidViewModel {

    /**
     * Three separate holders, created once per view model and never reassigned.
     */
    public final b0_2 loadingState;

    public final b0_2 errorState;

    public final b0_2 resultState = new b0_2();

    public StateViewModel(Application application) {
        super(application);
        this.loadingState = new b0_2();
        this.errorState = new b0_2();
    }
}
