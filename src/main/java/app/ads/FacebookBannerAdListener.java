/*
 * Drives the Facebook step of the banner fallback for a BannerAdManager. Each listener carries a
 * mode that tells how far down the Facebook placements the chain is. On an error it either adds
 * and loads a new Facebook AdView for the next placement with a listener one mode higher, or hands
 * over to the host's Google or AppLovin loader. Successful loads are only logged.
 */
package app.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import config.AdConfig;

public final class FacebookBannerAdListener implements AdListener {
    /**
     * 0 for the first placement, 1 after fbBanner1 was tried, and 2 or more after fbBanner2; any
     * value above 1 takes the default branch.
     */
    public final int mode;
    public final BannerAdManager bannerHost;
    public FacebookBannerAdListener(BannerAdManager bannerHost, int mode) {
        this.mode = mode;
        this.bannerHost = bannerHost;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to the next Facebook placement, then Google, then AppLovin.
        switch (mode) {
            case 0: {
                Log.e("BannerTAG", "onError: fb banner" + adError);
                // Example: mode 0 fails with fbBanner1 set, so a second AdView is added and loaded
                // with a mode 1 listener. If fbBanner1 is empty, Google is tried only when
                // admobBanner is set and adNetwork is not "G"; otherwise AppLovin is loaded.
                if (!AdConfig.fbBanner1.isEmpty()) {
                    String placementId = AdConfig.fbBanner1;
                    AdView adView = new AdView(bannerHost.activity, placementId, AdSize.BANNER_HEIGHT_50);
                    ((RelativeLayout) bannerHost.adContainer).addView(adView);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FacebookBannerAdListener(bannerHost, 1)).build());
                } else if (!AdConfig.admobBanner.isEmpty() && !bannerHost.adNetwork.equals("G")) {
                    bannerHost.loadGoogleBanner();
                } else {
                    bannerHost.loadApplovinBanner();
                }
            }
            break;
            case 1: {
                Log.e("BannerTAG", "onError: fb banner" + adError);
                if (!AdConfig.fbBanner2.isEmpty()) {
                    String placementId = AdConfig.fbBanner2;
                    AdView adView = new AdView(bannerHost.activity, placementId, AdSize.BANNER_HEIGHT_50);
                    ((RelativeLayout) bannerHost.adContainer).addView(adView);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FacebookBannerAdListener(bannerHost, 2)).build());
                } else if (!AdConfig.admobBanner.isEmpty() && !bannerHost.adNetwork.equals("G")) {
                    bannerHost.loadGoogleBanner();
                } else {
                    bannerHost.loadApplovinBanner();
                }
            }
            break;
            default: {
                Log.e("BannerTAG", "onError: fb banner" + adError);
                // Unlike modes 0 and 1, this branch does not check admobBanner, so the only test
                // for reaching Google is adNetwork not being "G". When it is "G", AppLovin is
                // loaded and the chain does not return to Google.
                if (!bannerHost.adNetwork.equals("G")) {
                    bannerHost.loadGoogleBanner();
                } else {
                    bannerHost.loadApplovinBanner();
                }
            }
            break;
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        switch (mode) {
            case 0: {
                Log.e("BannerTAG", "onAdLoaded:fb banner ");
            }
            break;
            case 1: {
                Log.e("BannerTAG", "onAdLoaded:fb banner ");
            }
            break;
            default: {
                Log.e("BannerTAG", "onAdLoaded:fb banner ");
            }
            break;
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
