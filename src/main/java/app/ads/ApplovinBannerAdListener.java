/*
 * Listens to an AppLovin MAX banner and only writes log lines for a successful load and for a load
 * failure; every other banner event is ignored.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class ApplovinBannerAdListener implements MaxAdViewAdListener {
    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.e("BannerTAG", "onAdLoaded: applovin ");
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // Nothing is loaded in response, so a failure here ends the banner fallback that the
        // Facebook and Google listeners pass along.
        Log.e("BannerTAG", "onAdLoadFailed: applovin");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }
}
