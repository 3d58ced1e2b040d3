/*
 * Loads one native ad through a fallback over Facebook, AdMob and AppLovin, and fills the matching
 * on-screen layout. loadFacebookNativeAd and loadNextNativeAd each try their own network when its
 * id is configured; otherwise they defer to the other network or to AppLovin, depending on region.
 * populateNativeAdView fills a Google NativeAdView, and showFacebookNativeAd builds a Facebook
 * layout. activity is used on every load path and must be assigned first; the listeners and the
 * delayed task built here receive this manager.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.wl;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.SplashActivity;

import admob.AdMobLoader;
import admob.AdMobLoaderBuilder;
import admob.AdMobRequest;
import admobnative.AdMobNativeAd;
import adrequest.AdRequestConfig;
import config.AdConfig;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdManager {
    public Activity activity;
    /**
     * Compared against "G": with "G" an AdMob miss may move to Facebook, and otherwise a Facebook
     * miss may move to AdMob. It is compared with equals, so it must be non-null whenever those
     * checks run.
     */
    public String region;
    public AdMobNativeAd adLoader;
    public AdMobNativeAd secondaryAdLoader;
    public AdMobNativeAd tertiaryAdLoader;
    public NativeAd backupNativeAd, nativeAd, secondaryNativeAd;
    public LinearLayout adContainerView;
    public NativeAdLayout adLayout;
    public MaxNativeAdLoader maxNativeAdLoader;
    public MaxAd maxAd;

    /**
     * applovinNativeId only decides whether a load happens; the loader itself is created with
     * SplashActivity.maxNativeAdUnitId and reports to an AppLovinNativeAdListener holding the
     * native_ad_layout frame. Only ArrayIndexOutOfBoundsException is caught and printed, so any
     * other exception reaches the caller.
     */
    public final void loadApplovinNativeAd() {
        Log.e("nativeTag", "adsNativeApplovin: ");
        try {
            if (!AdConfig.applovinNativeId.equals("")) {
                FrameLayout nativeAdLayout = activity.findViewById(R.id.native_ad_layout);
                maxNativeAdLoader = new MaxNativeAdLoader(SplashActivity.maxNativeAdUnitId, activity);
                maxNativeAdLoader.setNativeAdListener(new AppLovinNativeAdListener(this, nativeAdLayout));
                maxNativeAdLoader.loadAd();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    /**
     * Static and independent of any manager state. It maps the layout's asset ids onto adView,
     * fills each asset from nativeAd, and calls setNativeAd last, so the ad is attached only after
     * every asset view is registered and filled. The layout must hold each id with the cast type
     * used here, or a cast fails or a null view throws.
     */
    public static void populateNativeAdView(br nativeAd, NativeAdView adView) {
        wl vendorAd = nativeAd.a;

        // Register the asset views with the native ad view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Each text asset is read from vendorAd inside its own try; a RemoteException goes to jv.e
        // and the asset is treated as null. The headline is set even when it is null, while the
        // assets below are hidden instead.
        String headline;
        try {
            headline = vendorAd.l0();
        } catch (RemoteException e) {
            jv.e("", e);
            headline = null;
        }
        ((TextView) adView.getHeadlineView()).setText(headline);

        String body;
        try {
            body = vendorAd.f0();
        } catch (RemoteException e) {
            jv.e("", e);
            body = null;
        }
        // Missing text assets become INVISIBLE, which keeps their space in the layout, whereas a
        // missing icon is GONE. A present value is read a second time and that second value is the
        // one shown; if the second read throws, the view stays visible with null text.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            try {
                body = vendorAd.f0();
            } catch (RemoteException e) {
                jv.e("", e);
                body = null;
            }
            ((TextView) adView.getBodyView()).setText(body);
        }
        String callToAction;
        try {
            callToAction = vendorAd.h0();
        } catch (RemoteException e) {
            jv.e("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            try {
                callToAction = vendorAd.h0();
            } catch (RemoteException e) {
                jv.e("", e);
                callToAction = null;
            }
            ((Button) adView.getCallToActionView()).setText(callToAction);
        }
        ar icon = nativeAd.c;
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = vendorAd.k0();
        } catch (RemoteException e) {
            jv.e("", e);
            price = null;
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            try {
                price = vendorAd.k0();
            } catch (RemoteException e) {
                jv.e("", e);
                price = null;
            }
            ((TextView) adView.getPriceView()).setText(price);
        }

        String store;
        try {
            store = vendorAd.o0();
        } catch (RemoteException e) {
            jv.e("", e);
            store = null;
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            try {
                store = vendorAd.o0();
            } catch (RemoteException e) {
                jv.e("", e);
                store = null;
            }
            ((TextView) adView.getStoreView()).setText(store);
        }

        if (nativeAd.a() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.a().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = vendorAd.e0();
        } catch (RemoteException e) {
            jv.e("", e);
            advertiser = null;
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            try {
                advertiser = vendorAd.e0();
            } catch (RemoteException e) {
                jv.e("", e);
                advertiser = null;
            }
            ((TextView) adView.getAdvertiserView()).setText(advertiser);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attach the native ad to the populated view.
        adView.setNativeAd(nativeAd);
    }


    /**
     * When fbNative is set, the Facebook load starts, and a NativeAdShowTask in mode 0 is posted
     * on the main looper 900000 ms later whatever the load's outcome; each call posts another
     * task. Otherwise AdMob is tried only when admobNative is set and region is not "G", else
     * AppLovin. loadNextNativeAd is reached only with admobNative set, so it takes its AdMob
     * branch and the two methods cannot bounce between each other.
     */
    public final void loadFacebookNativeAd(){
        if (!AdConfig.fbNative.isEmpty()) {
            String FBAd = AdConfig.fbNative;
            nativeAd = new NativeAd(activity, FBAd);
            FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
            // Run the follow-up task after 15 minutes.
            new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowTask(this, activity, 0), 15 * 60 * 1000);
        }else if (!AdConfig.admobNative.isEmpty()&& !region.equals("G")){
            loadNextNativeAd();
        }else {
            loadApplovinNativeAd();
        }
    }

    /**
     * Registers an AdMobNativeListener through forNativeAd and an AdMobFailureListener in mode 1
     * through withAdListener, then loads with the same AdRequestConfig(27, 0) request used for
     * banners and app-open ads. Without admobNative it turns to Facebook only when fbNative is set
     * and region is "G", which guarantees loadFacebookNativeAd takes its Facebook branch; anything
     * else ends at AppLovin.
     */
    public final void loadNextNativeAd() {
        if (!AdConfig.admobNative.isEmpty()) {
            AdMobLoaderBuilder builder = new AdMobLoaderBuilder(activity, AdConfig.admobNative);
            builder.forNativeAd(new admob.AdMobNativeListener(this, activity));
            AdMobLoader adLoader;
            builder.withAdListener(new AdMobFailureListener(this, 1));
            adLoader = builder.build();
            AdRequestConfig ad_request = new AdRequestConfig(27, 0);
            AdMobRequest adRequest = new AdMobRequest(ad_request);
            adLoader.loadAd(adRequest);
        } else if (!AdConfig.fbNative.isEmpty() && region.equals("G")){
            loadFacebookNativeAd();
        }
        else {
            loadApplovinNativeAd();
        }
    }

    /**
     * unregisterView comes first to release any earlier view registration before
     * registerViewForInteraction binds the new views. The fb_native layout is inflated without
     * attaching and then added by hand, so the inflate call returns the inflated LinearLayout
     * itself rather than the placeholder. Both are stored in fields, and the activity argument is
     * used instead of the field.
     */
    public final void showFacebookNativeAd(NativeAd nativeAd, Activity activity) {
        nativeAd.unregisterView();

        adLayout = activity.findViewById(R.id.fl_adplaceholder);
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        adContainerView = (LinearLayout) inflater.inflate(R.layout.fb_native, adLayout, false);
        adLayout.addView(adContainerView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adContainerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adLayout);
        // Removes whatever the layout placed in the AdChoices container, so the AdOptionsView is
        // its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space, so the card's layout does not shift when an ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go in this list, so taps on the body, social context or
        // sponsored label do not count as ad clicks; the media and icon views are passed to the
        // registration separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adContainerView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
