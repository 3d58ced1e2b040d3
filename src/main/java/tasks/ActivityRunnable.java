package tasks;

import android.app.Activity;
import android.content.Intent;

import com.hd.quality.video.player.view.AllowAccessActivity;

/**
 * Delayed step posted by the splash screen: mode 28 opens the onboarding screen and finishes the
 * splash, so back does not return to it.
 */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public ActivityRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) target;
        activity.startActivity(new Intent(activity, AllowAccessActivity.class));
        activity.finish();
    }
}
