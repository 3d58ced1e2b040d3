// Stand-in for the Google Mobile Ads SDK.
package admob;

import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.wl;

import admobnative.AdMobNativeAd;

/**
 * Loads native ads: a filled load hands a new native ad to the native listener, no fill goes to
 * the ad listener's onAdFailedToLoad.
 */
public final class AdMobLoader {
    public final String adUnitId;
    public final AdMobNativeAd.OnNativeAdLoadedListener nativeAdListener;
    public final AdEventListener adListener;

    AdMobLoader(String adUnitId, AdMobNativeAd.OnNativeAdLoadedListener nativeAdListener, AdEventListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdMobRequest request) {
        final boolean fill = AdMobTestFill.fill;
        AdMobTestFill.post(new Runnable() {
            @Override
            public void run() {
                if (fill && nativeAdListener != null) {
                    wl assets = new wl("Test ad " + adUnitId, "Test ad body", "Open", null, null, "Test advertiser");
                    nativeAdListener.onNativeAdLoaded(new br(assets, null, null));
                } else if (!fill && adListener != null) {
                    adListener.onAdFailedToLoad(AdMobError.noFill());
                }
            }
        });
    }
}
