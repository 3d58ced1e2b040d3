package callbacks;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back handler of the start screen: mode 1 closes the app instead of returning to the onboarding
 * screen left underneath.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int mode;
    public final Object target;

    public BackPressCallback(int mode, Object target, boolean enabled) {
        super(enabled);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        if (mode == 1) {
            ((Activity) target).finishAffinity();
        }
    }
}
