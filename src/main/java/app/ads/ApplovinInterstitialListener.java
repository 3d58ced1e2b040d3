/*
 * Bridges AppLovin MAX interstitial events back to InterstitialAdManager. Only onAdHidden acts: it
 * reads the owner's pendingIntent and starts it from the owner's activity, so showInterstitial
 * must store that intent before the ad is shown. Load and display failures are logged with Log.e,
 * and this listener does not start the intent for them.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listener of the AppLovin interstitial, the last step of InterstitialAdManager's chain: closing
 * the ad resumes the navigation saved by showInterstitial; failures are only logged.
 */
public final class ApplovinInterstitialListener implements MaxAdListener {
    public final InterstitialAdManager owner;

    public ApplovinInterstitialListener(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // A null pendingIntent means there is nothing to resume, so closing the ad leaves the
        // current screen in place.
        if (owner.pendingIntent != null) {
            owner.activity.startActivity(owner.pendingIntent);
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.e("Int ADS Check:  ", "applovin inter onAdLoadFailed: " + maxError);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.e("Int ADS Check:  ", "applovin inter onAdDisplayFailed: " + maxError);
    }
}
