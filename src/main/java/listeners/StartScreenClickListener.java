/*
 * One class serves all of the start screen's buttons, with the mode fixed at construction choosing
 * the action. Each case returns, and any mode outside 0 to 3 falls to the default, where
 * finishAffinity finishes this activity and those below it in the task with the same affinity.
 * Rate and share both build the store page address from the running package name.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hd.quality.video.player.PolicyActivity;
import com.hd.quality.video.player.Start_Screen;
import com.hd.quality.video.player.view.MainActivity;

import app.ads.InterstitialAdManager;

/**
 * Click handler of the start screen: 0 start (interstitial, then the folder list), 1 rate,
 * 2 share, 3 privacy policy, 4 the status dialog's done button, which closes the app.
 */
public final class StartScreenClickListener implements View.OnClickListener {
    public final Start_Screen activity;
    public final int mode;

    public StartScreenClickListener(Start_Screen activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Each tap creates a new InterstitialAdManager, stores it on the screen and
                // replaces any earlier one. showInterstitial then starts MainActivity either after
                // an ad or at once.
                activity.adManager = new InterstitialAdManager(activity);
                activity.adManager.showInterstitial(new Intent(activity, MainActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                return;
            case 2:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Check this app via\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // createChooser makes the system show its app picker every time instead of using a
                // remembered default.
                activity.startActivity(Intent.createChooser(intent, "Share App via"));
                return;
            case 3:
                activity.startActivity(new Intent(activity, PolicyActivity.class));
                return;
            default:
                activity.finishAffinity();
                return;
        }
    }
}
