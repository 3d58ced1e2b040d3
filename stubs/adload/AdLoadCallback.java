// Stand-in for the Google Mobile Ads SDK.
package adload;

import admob.AdMobError;

/**
 * Result of a full-screen (interstitial or app-open) ad load.
 */
public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdMobError error) {
    }
}
