package admob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.br;
import com.hd.quality.video.player.R;

import admobnative.AdMobNativeAd;
import app.ads.NativeAdManager;

/**
 * Receives a loaded AdMob native ad: fills an admob_native view with it and makes that view the
 * only child of the screen's native_ad_layout.
 */
public final class AdMobNativeListener implements AdMobNativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager host;
    public final Activity activity;

    public AdMobNativeListener(NativeAdManager host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(AdMobNativeAd nativeAd) {
        FrameLayout container = activity.findViewById(R.id.native_ad_layout);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.admob_native, container, false);
        NativeAdManager.populateNativeAdView((br) nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }
}
