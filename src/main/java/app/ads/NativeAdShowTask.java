/*
 * Runnable that the Facebook listeners post to the main looper with a delay. When it runs, it
 * shows the manager's Facebook ad for its mode only if that ad exists, has finished loading and
 * has not been invalidated. The field is read at run time, so if the ad was replaced during the
 * delay, the replacement is the one checked.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.NativeAdBase;

/**
 * Delayed show for one of the manager's Facebook ad fields. Mode 0 reads nativeAd, 1 reads
 * backupNativeAd, and any other mode reads secondaryNativeAd.
 */
public final class NativeAdShowTask implements Runnable {

    public final int mode;
    public final NativeAdManager host;
    public final Activity activity;

    public NativeAdShowTask(NativeAdManager nativeAdManager, Activity activity, int mode) {
        this.mode = mode;
        this.host = nativeAdManager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Activity activity = this.activity;
        NativeAdManager nativeAdManager = this.host;
        switch (mode) {
            case 0:
                NativeAdBase nativeAdBase = nativeAdManager.nativeAd;
                // isAdLoaded rules out an ad that is still loading or has failed, and
                // isAdInvalidated rules out one that the SDK no longer allows to be shown.
                if (nativeAdBase != null && nativeAdBase.isAdLoaded() && !nativeAdManager.nativeAd.isAdInvalidated()) {
                    nativeAdManager.showFacebookNativeAd(nativeAdManager.nativeAd, activity);
                    break;
                }
                break;
            case 1:
                NativeAdBase nativeAdBase2 = nativeAdManager.backupNativeAd;
                if (nativeAdBase2 != null && nativeAdBase2.isAdLoaded() && !nativeAdManager.backupNativeAd.isAdInvalidated()) {
                    nativeAdManager.showFacebookNativeAd(nativeAdManager.backupNativeAd, activity);
                    break;
                }
                break;
            default:
                NativeAdBase nativeAdBase3 = nativeAdManager.secondaryNativeAd;
                if (nativeAdBase3 != null && nativeAdBase3.isAdLoaded() && !nativeAdManager.secondaryNativeAd.isAdInvalidated()) {
                    nativeAdManager.showFacebookNativeAd(nativeAdManager.secondaryNativeAd, activity);
                    break;
                }
                break;
        }
    }
}
