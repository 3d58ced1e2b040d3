/*
 * Handles an AdMob native ad load failure by choosing the next ad source from the fallback chain
 * that NativeAdManager drives. Mode 0 is the listener registered for the admobNative1 retry, and
 * its failure goes to Facebook in region "G" and to AppLovin otherwise. Any other mode retries
 * once with the admobNative1 unit and attaches a new listener in mode 0. If that unit is empty, it
 * falls through to Facebook or AppLovin.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import admob.AdMobNativeListener;
import config.AdConfig;
import admob.AdEventListener;
import admob.AdMobLoaderBuilder;
import admob.AdMobLoader;
import admob.AdMobRequest;
import admob.AdMobError;
import adrequest.AdRequestConfig;

public final class AdMobFailureListener extends AdEventListener {

    public final int mode;
    public final NativeAdManager host;

    public AdMobFailureListener(NativeAdManager nativeAdManager, int mode) {
        this.mode = mode;
        this.host = nativeAdManager;
    }

    @Override // admob.AdEventListener
    public final void onAdFailedToLoad(AdMobError adMobError) {
        Activity activity;
        int mode = this.mode;
        final NativeAdManager nativeAdManager = this.host;
        switch (mode) {
            case 0:
                Log.e("nativeTag", "google native 2 onAdFailedToLoad: ");
                // Only the exact region string "G" leads to Facebook; every other region value
                // goes to AppLovin.
                if (nativeAdManager.region.equals("G")) {
                    nativeAdManager.loadFacebookNativeAd();
                    break;
                } else {
                    nativeAdManager.loadApplovinNativeAd();
                    break;
                }
            default:
                Log.e("nativeTag", "google onAdFailedToLoad: " + adMobError.b);
                activity = nativeAdManager.activity;
                // An empty admobNative1 skips the AdMob retry, and Facebook is then tried only
                // when fbNative is set and the region is "G".
                if (!AdConfig.admobNative1.isEmpty()) {
                    AdMobLoaderBuilder builder = new AdMobLoaderBuilder(activity, AdConfig.admobNative1);
                    builder.forNativeAd(new AdMobNativeListener(nativeAdManager, activity));
                    // Mode 0 makes sure a second AdMob failure ends the AdMob steps instead of
                    // retrying admobNative1 again.
                    builder.withAdListener(new AdMobFailureListener(nativeAdManager, 0));
                    AdMobLoader loader = builder.build();
                    AdRequestConfig adRequestConfig = new AdRequestConfig(27, 0);
                    loader.loadAd(new AdMobRequest(adRequestConfig));
                    break;
                } else if (!AdConfig.fbNative.isEmpty() && nativeAdManager.region.equals("G")) {
                    nativeAdManager.loadFacebookNativeAd();
                    break;
                } else {
                    nativeAdManager.loadApplovinNativeAd();
                    break;
                }
        }
    }
}
