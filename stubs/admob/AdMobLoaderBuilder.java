// Stand-in for the Google Mobile Ads SDK.
package admob;

import android.content.Context;

import admobnative.AdMobNativeAd;

/**
 * Builds a native ad loader for one ad unit.
 */
public final class AdMobLoaderBuilder {
    /**
     * A null context is stored here, unlike the Google SDK, which rejects it with an exception.
     */
    public final Context context;
    public final String adUnitId;
    public AdMobNativeAd.OnNativeAdLoadedListener nativeAdListener;
    public AdEventListener adListener;

    public AdMobLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public AdMobLoaderBuilder forNativeAd(AdMobNativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
        return this;
    }

    public AdMobLoaderBuilder withAdListener(AdEventListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AdMobLoader build() {
        return new AdMobLoader(adUnitId, nativeAdListener, adListener);
    }
}
