package app.ads;

import android.app.Activity;
import android.util.Log;

import admob.AdMobNativeListener;
import config.AdConfig;
import d7.c_2;
import d7.d_2;
import d7.e_2;
import d7.f_2;
import d7.k_2;
import i.v_2;

/**
 * Picks the next ad network after an AdMob native load fails. Mode 0 and all other modes follow
 * different fallback chains.
 */
public final class AdMobFailureListener extends c_2 {

    public final int mode;
    public final NativeAdManager host;

    public AdMobFailureListener(NativeAdManager nativeAdManager, int mode) {
        this.mode = mode;
        this.host = nativeAdManager;
    }

    @Override // d7.c_2
    public final void b(k_2 adMobError) {
        Activity activity;
        int mode = this.mode;
        final NativeAdManager nativeAdManager = this.host;
        switch (mode) {
            case 0:
                Log.e("nativeTag", "google native 2 onAdFailedToLoad: ");
                // Mode 0 sends region "G" to Facebook and every other region to AppLovin.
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
                // Other modes first retry AdMob when googleNativeId is set. The builder gets a
                // load listener and a failure listener.
                if (!AdConfig.googleNativeId.isEmpty()) {
                    d_2 builder = new d_2(activity, AdConfig.googleNativeId);
                    builder.b(new AdMobNativeListener(nativeAdManager, activity));
                    builder.c(new com.google.ads.mediation.e_2(nativeAdManager, activity));
                    e_2 loader = builder.a();
                    v_2 adRequestConfig = new v_2(27, 0);
                    loader.a(new f_2(adRequestConfig));
                    break;
                } else if (!AdConfig.facebookNativeId.isEmpty() && nativeAdManager.region.equals("G")) {
                    nativeAdManager.loadFacebookNativeAd();
                    break;
                } else {
                    nativeAdManager.loadApplovinNativeAd();
                    break;
                }
        }
    }
}
