/*
 * Drives the Google step of the banner fallback for a BannerAdManager. Its mode tracks how many
 * Google ad units have been tried. On a load failure it replaces the container's content with a
 * new banner view for the next unit and a listener one mode higher, or hands over to Facebook or
 * AppLovin. Together with FacebookBannerAdListener, no path returns to a network already tried:
 * with adNetwork "G" the order runs Google, Facebook, AppLovin, and otherwise an exhausted Google
 * chain goes straight to AppLovin.
 */
package app.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import admob.AdEventListener;
import admob.AdMobBannerSize;
import admob.AdMobBannerView;
import admob.AdMobError;
import admob.AdMobRequest;
import adrequest.AdRequestConfig;
import config.AdConfig;

public final class GoogleBannerAdListener extends AdEventListener {
    /**
     * 0 on the first Google listener, 1 after admobBanner1 was tried, and 2 or above after
     * admobBanner2; every value above 1 falls into the default branch.
     */
    public final int mode;
    public final BannerAdManager bannerHost;
    public GoogleBannerAdListener(BannerAdManager bannerHost, int mode) {
        this.mode = mode;
        this.bannerHost = bannerHost;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(AdMobError loadAdError) {
        switch (mode) {
            case 0: {
                Log.e("BannerTAG", "onAdFailedToLoad: google");
                // When admobBanner1 is set, the container is cleared first so the new banner is
                // its only child. The host's googleBanner is overwritten to point at that new
                // view.
                if (!AdConfig.admobBanner1.isEmpty()) {
                    ((RelativeLayout) bannerHost.adContainer).removeAllViews();
                    bannerHost.googleBanner = new AdMobBannerView(bannerHost.activity);
                    bannerHost.googleBanner.setAdSize(AdMobBannerSize.BANNER);
                    bannerHost.googleBanner.setAdUnitId(AdConfig.admobBanner1);
                    ((RelativeLayout) bannerHost.adContainer).addView(bannerHost.googleBanner);
                    AdRequestConfig adRequest = new AdRequestConfig(27, 0);
                    AdMobRequest adRequest1 = new AdMobRequest(adRequest);
                    bannerHost.googleBanner.loadAd(adRequest1);
                    // The next failure of this unit is handled at mode 1, which moves on to
                    // admobBanner2 in the same way.
                    bannerHost.googleBanner.setAdListener(new GoogleBannerAdListener(bannerHost, 1));
                } else {
                    // Example: with adNetwork "G" and fbBanner set, Facebook is tried. An
                    // adNetwork other than "G", or an empty fbBanner, leads to AppLovin.
                    if (!bannerHost.adNetwork.equals("G") || AdConfig.fbBanner.isEmpty()) {
                        bannerHost.loadApplovinBanner();
                    } else {
                        bannerHost.loadFacebookBanner();
                    }

                }
            }
            break;
            case 1: {
                Log.e("BannerTAG", "onAdFailedToLoad: google");
                if (!AdConfig.admobBanner2.isEmpty()) {
                    ((RelativeLayout) bannerHost.adContainer).removeAllViews();
                    bannerHost.googleBanner = new AdMobBannerView(bannerHost.activity);
                    bannerHost.googleBanner.setAdSize(AdMobBannerSize.BANNER);
                    bannerHost.googleBanner.setAdUnitId(AdConfig.admobBanner2);
                    ((RelativeLayout) bannerHost.adContainer).addView(bannerHost.googleBanner);
                    AdRequestConfig adRequest = new AdRequestConfig(27, 0);
                    AdMobRequest adRequest1 = new AdMobRequest(adRequest);
                    bannerHost.googleBanner.loadAd(adRequest1);
                    bannerHost.googleBanner.setAdListener(new GoogleBannerAdListener(bannerHost, 2));
                } else {
                    if (!bannerHost.adNetwork.equals("G") || AdConfig.fbBanner.isEmpty()) {
                        bannerHost.loadApplovinBanner();
                    } else {
                        bannerHost.loadFacebookBanner();
                    }

                }
            }
            break;
            default: {
                Log.e("BannerTAG", "onAdFailedToLoad: google");
                // This branch skips the fbBanner check, so with adNetwork "G" the host's Facebook
                // loader runs even when fbBanner is empty.
                if (bannerHost.adNetwork.equals("G")) {
                    bannerHost.loadFacebookBanner();
                } else {
                    bannerHost.loadApplovinBanner();
                }
            }
            break;
        }
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdLoaded() {
        switch (mode) {
            case 0: {
                Log.e("BannerTAG", "onAdLoaded: google ");
            }
            break;
            case 1: {
                Log.e("BannerTAG", "onAdLoaded: google ");
            }
            break;
            default: {
                Log.e("BannerTAG", "onAdLoaded: google ");
            }
            break;
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }
}
