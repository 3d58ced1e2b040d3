// Stand-in for the Google Mobile Ads SDK.
package admobnative;

/**
 * A loaded native ad.
 */
public abstract class AdMobNativeAd {

    /** Receives each native ad a loader has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(AdMobNativeAd nativeAd);
    }
}
