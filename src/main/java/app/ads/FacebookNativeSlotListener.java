/*
 * Handles the later Facebook steps of the native ad fallback chain, one listener per backup unit.
 * When the fbNative1 ad fails, this listener loads fbNative2 into secondaryNativeAd with a new
 * slot 1 listener and schedules a mode 2 NativeAdShowTask. If fbNative2 is empty, it skips to
 * AdMob or AppLovin. A failure of the fbNative2 ad ends the Facebook steps. A loaded ad is shown
 * only if it is still the object in the field its slot tracks.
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

/**
 * Listener for the Facebook backup ads. Slot 0 tracks backupNativeAd and any other slot
 * tracks secondaryNativeAd.
 */
public final class FacebookNativeSlotListener implements NativeAdListener {

    /**
     * Chooses both the tracked field and the error path: 0 means the fbNative1 step, and any other
     * value means the fbNative2 step.
     */
    public final int slot;
    public final NativeAdManager host;
    /**
     * Used to show the loaded ad and to build the next NativeAd when this step fails.
     */
    public final Activity activity;

    public FacebookNativeSlotListener(NativeAdManager nativeAdManager, Activity activity, int slot) {
        this.slot = slot;
        this.host = nativeAdManager;
        this.activity = activity;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        // Both branches log the same text, so the slot makes no difference for clicks.
        switch (this.slot) {
            case 0:
                Log.d("Ads", "Native ad clicked!");
                break;
            default:
                Log.d("Ads", "Native ad clicked!");
                break;
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        int slot = this.slot;
        Activity activity = this.activity;
        NativeAdManager nativeAdManager = this.host;
        switch (slot) {
            case 0:
                Log.e("nativeTag", "fb Native 1 ad is loaded and ready to be displayed!");
                NativeAd nativeAd = nativeAdManager.backupNativeAd;
                // Ignores a load callback for an ad that has since been replaced in
                // backupNativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                nativeAdManager.showFacebookNativeAd(nativeAd, activity);
                return;
            default:
                Log.e("nativeTag", "fb Native 2 ad is loaded and ready to be displayed!");
                NativeAd nativeAd2 = nativeAdManager.secondaryNativeAd;
                // The same identity guard as slot 0, applied to secondaryNativeAd, so that a stale
                // callback shows nothing.
                if (nativeAd2 != null && nativeAd2 == ad) {
                    nativeAdManager.showFacebookNativeAd(nativeAd2, activity);
                    return;
                }
                return;
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        int slot = this.slot;
        NativeAdManager nativeAdManager = this.host;
        switch (slot) {
            case 0:
                if (!AdConfig.fbNative2.isEmpty()) {
                    Activity activity = this.activity;
                    NativeAd nativeAd = new NativeAd(activity, AdConfig.fbNative2);
                    // Assigned before loadAd so that the slot 1 listener and the mode 2 task
                    // compare against this exact object.
                    nativeAdManager.secondaryNativeAd = nativeAd;
                    FacebookNativeSlotListener slotListener = new FacebookNativeSlotListener(nativeAdManager, activity, 1);
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(slotListener).build());
                    // Retry showing the second backup ad after 15 minutes if it is still valid
                    new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowTask(nativeAdManager, activity, 2), 900000L);
                } else if (!AdConfig.admobNative.isEmpty() && !nativeAdManager.region.equals("G")) {
                    // Taken when fbNative2 is empty, admobNative is set and the region is not "G";
                    // otherwise AppLovin is used.
                    nativeAdManager.loadNextNativeAd();
                } else {
                    nativeAdManager.loadApplovinNativeAd();
                }
                Log.e("nativeTag", "fb Native1 ad failed to load: " + adError.getErrorMessage());
                break;
            default:
                // Unlike slot 0, this branch does not look at admobNative: only the region decides
                // between loadNextNativeAd and AppLovin.
                if (!nativeAdManager.region.equals("G")) {
                    nativeAdManager.loadNextNativeAd();
                } else {
                    nativeAdManager.loadApplovinNativeAd();
                }
                Log.e("nativeTag", "fb Native 2 ad failed to load: " + adError.getErrorMessage());
                break;
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        switch (this.slot) {
            case 0:
                Log.d("Ads", "Native ad impression logged!");
                break;
            default:
                Log.d("Ads", "Native ad impression logged!");
                break;
        }
    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
        switch (this.slot) {
            case 0:
                Log.e("Ads", "Native ad finished downloading all assets.");
                break;
            default:
                Log.e("Ads", "Native ad finished downloading all assets.");
                break;
        }
    }
}
