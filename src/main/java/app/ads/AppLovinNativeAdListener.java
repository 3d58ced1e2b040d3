/*
 * Receives AppLovin MAX native ad callbacks and puts each loaded ad view into the container it was
 * created with. Clicks and load failures are ignored here.
 */
package app.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class AppLovinNativeAdListener extends MaxNativeAdListener {
    public final NativeAdManager host;
    public final FrameLayout container;

    public AppLovinNativeAdListener(NativeAdManager nativeAdManager, FrameLayout frameLayout) {
        this.host = nativeAdManager;
        this.container = frameLayout;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        final NativeAdManager nativeAdManager = this.host;
        MaxAd maxAd2 = nativeAdManager.maxAd;
        // Destroys the previous MaxAd through the manager's loader before replacing it, so maxAd
        // always refers to the ad being shown.
        if (maxAd2 != null) {
            nativeAdManager.maxNativeAdLoader.destroy(maxAd2);
        }
        nativeAdManager.maxAd = maxAd;
        final ViewGroup frameLayout = this.container;
        // Clearing the container first keeps a single ad view in it instead of stacking each new
        // one.
        frameLayout.removeAllViews();
        frameLayout.addView(maxNativeAdView);
    }
}
