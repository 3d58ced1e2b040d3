/*
 * Receives the outcome of an app-open ad load started by AppOpenAdManager.loadAd. A success stores
 * the ad and its load time on the manager; a failure is only logged and leaves the manager's
 * previous ad and time untouched.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.we;

import admob.AdMobError;
import adload.AdLoadCallback;

import java.util.Date;

public final class AppOpenAdLoadCallback extends AdLoadCallback {
    public final AppOpenAdManager appOpenAdManager;

    public AppOpenAdLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.appOpenAdManager = appOpenAdManager;
    }

    @Override
    public void onAdLoaded(Object ad) {
        we appOpenAd = (we) ad;
        appOpenAdManager.appOpenAd = appOpenAd;
        appOpenAdManager.loadTime = (new Date()).getTime();
        Log.e("TAG", "onAdLoaded: "
        );
    }

    @Override
    public void onAdFailedToLoad( AdMobError loadAdError) {
        Log.e("TAG", "onAdFailedToLoad: "+loadAdError
        );
    }
}
