/*
 * Listens to the manager's primary Facebook native ad in the nativeAd field, shows it once loaded,
 * and on error starts the next step of the fallback chain. On error it builds backupNativeAd from
 * fbNative1 with a slot 0 FacebookNativeSlotListener and schedules a mode 1 NativeAdShowTask.
 * Without that unit it goes to AdMob outside region "G" or to AppLovin. The other callbacks only
 * log.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import config.AdConfig;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final NativeAdManager host;

    public FacebookNativeAdListener(NativeAdManager nativeAdManager) {
        this.host = nativeAdManager;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        Log.d("Ads", "Native ad clicked!");
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        Log.d("nativeTag", " fb Native ad is loaded and ready to be displayed!");
        NativeAdManager nativeAdManager = this.host;
        NativeAd nativeAd = nativeAdManager.nativeAd;
        // The identity check drops callbacks for an ad that is no longer the manager's current
        // nativeAd, for example one that has been replaced.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        nativeAdManager.showFacebookNativeAd(nativeAd, nativeAdManager.activity);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        NativeAdManager nativeAdManager = this.host;
        Activity activity = nativeAdManager.activity;
        if (!AdConfig.fbNative1.isEmpty()) {
            NativeAd nativeAd = new NativeAd(activity, AdConfig.fbNative1);
            // Stored before loading so that the slot 0 listener's identity check and the delayed
            // mode 1 task can find it.
            nativeAdManager.backupNativeAd = nativeAd;
            FacebookNativeSlotListener slotListener = new FacebookNativeSlotListener(nativeAdManager, activity, 0);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(slotListener).build());
            // Retry showing the backup ad after 15 minutes if it is still valid
            new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowTask(nativeAdManager, activity, 1), 900000L);
        } else if (!AdConfig.admobNative.isEmpty() && !nativeAdManager.region.equals("G")) {
            // Reached only when fbNative1 is empty, admobNative is set and the region is not "G";
            // otherwise AppLovin is the fallback.
            nativeAdManager.loadNextNativeAd();
        } else {
            nativeAdManager.loadApplovinNativeAd();
        }
        Log.e("nativeTag", "fb Native ad failed to load:  " + adError.getErrorMessage());
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        Log.d("Ads", "Native ad impression logged!");
    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
        Log.e("Ads", "Native ad finished downloading all assets.");
    }
}
