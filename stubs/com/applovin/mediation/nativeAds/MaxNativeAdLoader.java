// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxTestFill;

/**
 * Loads native ads of one ad unit; a filled load hands over a new view and ad.
 */
public class MaxNativeAdLoader {
    public final String adUnitId;
    public final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = MaxTestFill.fill;
        MaxTestFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd(adUnitId));
                } else {
                    listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
                }
            }
        });
    }

    /** Releases an ad this loader loaded; the stand-in's ads hold nothing to release. */
    public void destroy(MaxAd ad) {
    }
}
