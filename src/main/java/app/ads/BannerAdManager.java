/*
 * Puts a banner into the adMobView11 container as soon as it is constructed, trying one ad source
 * after another. The constructor reads AdConfig.primaryAdNetwork: "G" starts loadGoogleBanner, and
 * any other value starts loadFacebookBanner. Each of these loads its banner when its AdConfig unit
 * ID is non-empty, and otherwise hands over to the other one or to loadApplovinBanner, the last
 * stop, which does nothing when applovinId is empty.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.SplashActivity;

import config.AdConfig;
import adrequest.AdRequestConfig;

public final class BannerAdManager {
    public final Activity activity;
    public final View adContainer;

    public BannerAdManager(Activity activity) {

        this.activity = activity;
        // This must be a RelativeLayout in the activity's current layout, because every load
        // method casts it; if the view is absent this is null and the first addView throws.
        this.adContainer = activity.findViewById(R.id.adMobView11);

        // The field initializer further down has already run, so this replaces the empty default
        // before either load method reads adNetwork.
        adNetwork = AdConfig.primaryAdNetwork;

        if (adNetwork.equals("G"))
            loadGoogleBanner();
        else
            loadFacebookBanner();

    }

    public final void loadApplovinBanner() {

        Context context = this.activity;
        Log.e("BannerTAG", "applovinBannerAd ");

        if(!AdConfig.applovinId.equals("")) {
            try {

                MaxAdView adView = new MaxAdView(SplashActivity.applovinBannerUnitId, context);
                adView.setListener(new ApplovinBannerAdListener());

                // The height is the _45sdp dimension in pixels, and the width fills the container.
                int height = context.getResources().getDimensionPixelSize(R.dimen._45sdp);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                adView.setBackgroundColor(Color.WHITE);
                ((RelativeLayout) adContainer).addView(adView);

                // Load the ad
                adView.loadAd();
            } catch (ArrayIndexOutOfBoundsException e) {

                // Only this exception type is caught; any other failure while building or loading
                // the view reaches the caller.
                e.printStackTrace();
            }
        }
    }

    public String adNetwork="";
    public admob.AdMobBannerView googleBanner;

    public final void loadFacebookBanner() {

        if (!AdConfig.fbBanner.isEmpty()) {
            AdView adView = new AdView(activity, AdConfig.fbBanner, AdSize.BANNER_HEIGHT_50);
            ((RelativeLayout) adContainer).addView(adView);

            FacebookBannerAdListener adListener = new FacebookBannerAdListener(this, 0);

// Request an ad
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            adView.loadAd(loadAdConfig);
        } else {
            // Trace: with a primary other than "G", an empty fbBanner and a set admobBanner, the
            // Google banner is tried; if admobBanner is also empty, AppLovin is. With primary "G",
            // this branch always goes to AppLovin.
            if (!AdConfig.admobBanner.isEmpty() && !adNetwork.equals("G"))
                loadGoogleBanner();
            else
                loadApplovinBanner();
        }
    }

    public final void loadGoogleBanner() {
        if (!AdConfig.admobBanner.isEmpty()) {
            ((RelativeLayout) adContainer).removeAllViews();
            googleBanner = new admob.AdMobBannerView(activity);
            googleBanner.setAdSize(admob.AdMobBannerSize.BANNER);
            googleBanner.setAdUnitId(AdConfig.admobBanner);
            ((RelativeLayout) adContainer).addView(googleBanner);

            AdRequestConfig adRequestConfig = new AdRequestConfig(27, 0);
            admob.AdMobRequest adRequest = new admob.AdMobRequest(adRequestConfig);
            googleBanner.loadAd(adRequest);

            GoogleBannerAdListener listener = new GoogleBannerAdListener(this, 0);
            googleBanner.setAdListener(listener);
        } else {
            // Mirrors the Facebook fallback: with primary "G", an empty admobBanner and a set
            // fbBanner, Facebook is tried; every other case ends in AppLovin.
            if (!AdConfig.fbBanner.isEmpty() && adNetwork.equals("G")) {
                loadFacebookBanner();
            } else {
                loadApplovinBanner();
            }
        }
    }

}
