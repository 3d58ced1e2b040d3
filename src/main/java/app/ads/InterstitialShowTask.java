package app.ads;

import android.content.Intent;

import com.hd.quality.video.player.SplashActivity;

/**
 * Runs 2000 ms after InterstitialAdManager.showInterstitial opened its loading dialog (mode 25):
 * closes the dialog and shows the first interstitial that is ready, whose dismiss callback then
 * starts the pending intent. With no ready ad it starts the intent itself.
 */
public final class InterstitialShowTask implements Runnable {
    public final InterstitialAdManager owner;
    public final int mode;
    public final Intent intent;

    public InterstitialShowTask(InterstitialAdManager owner, int mode, Intent intent) {
        this.owner = owner;
        this.mode = mode;
        this.intent = intent;
    }

    @Override
    public final void run() {
        owner.loadingDialog.dismiss();
        // The next showInterstitial calls navigate at once until adModeBackup is back at adMode.
        SplashActivity.adModeBackup = 1;
        if (owner.googleInterstitial != null) {
            owner.googleInterstitial.show(owner.activity);
        } else if (owner.googleInterstitial1 != null) {
            owner.googleInterstitial1.show(owner.activity);
        } else if (owner.googleInterstitial2 != null) {
            owner.googleInterstitial2.show(owner.activity);
        } else if (owner.facebookInterstitial != null && owner.facebookInterstitial.isAdLoaded()) {
            owner.facebookInterstitial.show();
        } else if (owner.facebookInterstitial1 != null && owner.facebookInterstitial1.isAdLoaded()) {
            owner.facebookInterstitial1.show();
        } else if (owner.facebookInterstitial2 != null && owner.facebookInterstitial2.isAdLoaded()) {
            owner.facebookInterstitial2.show();
        } else if (owner.applovinInterstitial != null && owner.applovinInterstitial.isReady()) {
            owner.applovinInterstitial.showAd();
        } else {
            owner.activity.startActivity(intent);
        }
    }
}
