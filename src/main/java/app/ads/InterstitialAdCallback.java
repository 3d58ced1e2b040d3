/*
 * Reacts to a full-screen ad being shown and dismissed on behalf of either the app-open manager or
 * a Google interstitial. Mode 0 serves AppOpenAdManager: it flags the ad as showing and, on
 * dismissal, drops the ad and loads the next one. Every other mode starts the owning
 * InterstitialAdManager's pending intent after dismissal, and these modes differ only in log text.
 */
package app.ads;

import android.util.Log;

import fullscreen.FullScreenAdCallback;

public final class InterstitialAdCallback extends FullScreenAdCallback {

    /**
     * Must be an AppOpenAdManager when mode is 0 and a GoogleInterstitialCallback otherwise; the
     * casts in each branch throw ClassCastException on any other pairing.
     */
    public final Object owner;
    @Override
    public void onAdDismissed() {
        switch (mode) {
            // Clearing the ad before loadAd matters: with the old ad still set and under four
            // hours old, loadAd would return without requesting a new one.
            case 0: {
                ((AppOpenAdManager) owner).appOpenAd = null;
                AppOpenAdManager.isShowingAd = false;
                ((AppOpenAdManager) owner).loadAd();

            }
            break;

            case 1: {
                Log.e("Int ADS Check:  ", "google Inter Ads Dismiss");
                InterstitialAdManager instance = ((GoogleInterstitialCallback) owner).owner;
                // A null pendingIntent means there is no activity to start after the ad, so only
                // logging happens.
                if (instance.pendingIntent != null) {
                    instance.activity.startActivity(instance.pendingIntent);
                }
                Log.d("TAG", "The ad was dismissed.");
            }
            break;

            case 2: {
                Log.e("Int ADS Check:  ", "google Inter 1 Ads dismiss");
                InterstitialAdManager instance = ((GoogleInterstitialCallback) owner).owner;
                if (instance.pendingIntent != null) {
                    instance.activity.startActivity(instance.pendingIntent);
                }
                Log.d("TAG", "The ad was dismissed.");
            }
            break;
            default: {
                Log.e("Int ADS Check:  ", "google Inter 2 Ads dismiss");
                InterstitialAdManager instance = ((GoogleInterstitialCallback) owner).owner;
                if (instance.pendingIntent != null) {
                    instance.activity.startActivity(instance.pendingIntent);
                }
                Log.d("TAG", "The ad was dismissed.");
            }
            break;
        }

    }


    @Override
    public void onAdShown() {
        // Called when fullscreen content is shown.
        switch (mode) {
            case 0: {
                AppOpenAdManager.isShowingAd = true;
            }
            break;
            case 1: {
                Log.d("TAG", "The ad was shown.");
            }
            break;
            case 2: {
                Log.d("TAG", "The ad was shown.");
            }
            break;
            default: {
                Log.d("TAG", "The ad was shown.");
            }
            break;
        }
    }

    /**
     * Empty, so in mode 0 a failed show leaves appOpenAd cached and isShowingAd unchanged.
     */
    @Override
    public void onAdFailedToShow() {
    }
    public final int mode;
    public InterstitialAdCallback(Object own, int mode) {
        this.mode = mode;
        this.owner = own;
    }


}
