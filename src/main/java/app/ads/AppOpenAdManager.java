/*
 * Keeps one app-open ad cached and shows it when the app returns to the foreground. The
 * constructor subscribes the instance to every activity's lifecycle, which is used only to track
 * the activity to show on, and to the process lifecycle, whose ON_START runs onStart. onStart
 * shows a cached ad that is under four hours old, or else calls loadAd. AppOpenAdLoadCallback
 * stores the loaded ad and its time, and InterstitialAdCallback in mode 0 sets isShowingAd while
 * the ad is up and clears the ad on dismissal.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.we;
import com.hd.quality.video.player.AdsUtil.ApplicationClass;

import admob.AdMobRequest;
import adrequest.AdRequestConfig;
import adsconfig.AdsClientConfig;
import appopen.AppOpenLoadTask;
import checks.ArgumentChecks;
import config.AdConfig;
import wrapper.RemoteObjectWrapper;

import java.util.Date;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public final ApplicationClass application;
    public AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    public we appOpenAd = null;

    public Activity currentActivity;

    /**
     * Static so the dismissal callback can reset it; while it is true, onStart skips showing and
     * falls through to loadAd.
     */
    public static boolean isShowingAd = false;

    public AppOpenAdManager(ApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns at once while a valid ad is cached. Otherwise it must run on the main thread, which
     * checkMainThread enforces before the request goes out.
     */
    public void loadAd() {
        // A loaded ad stays usable for four hours.
        if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L) {
            return;
        }

        loadCallback = new AppOpenAdLoadCallback(this);
        AdMobRequest request = new AdMobRequest(new AdRequestConfig(27, 0));
        String ad_unit_id = AdConfig.admobOpen;
        AppOpenAdLoadCallback loadCallback1 = loadCallback;
        ApplicationClass context = this.application;
        ArgumentChecks.checkNotNull(context, "Context cannot be null.");
        ArgumentChecks.checkNotNull(ad_unit_id, "adUnitId cannot be null.");
        ArgumentChecks.checkMainThread("#008 Must be called on the main UI thread.");
        ji.b(context);
        // The load is handed to dv.b as an AppOpenLoadTask only when both flags read true.
        // Otherwise a gf is built from the same context, unit id, request data and callback, and
        // its b() is called here.
        if (((Boolean) ij.d.n()).booleanValue()) {
            if (((Boolean) AdsClientConfig.instance.flags.read(ji.T7)).booleanValue()) {
                dv.b.execute(new AppOpenLoadTask(context, ad_unit_id, request, loadCallback1));
                return;
            }
        }
        gf loader = new gf(context, ad_unit_id, request.requestData, 1, loadCallback1);
        loader.b();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Freshness example: for an ad loaded at time T, a start at T + 3 h gives 10800000 ms,
        // which is under 14400000, so the ad is shown; at T + 5 h, 18000000 fails the test and a
        // reload starts.
        if (!isShowingAd && appOpenAd != null && new Date().getTime() - loadTime < 14400000L)   {
            Log.d("MI4_AppOpenManager", "Will show ad.");
            InterstitialAdCallback fullScreenContentCallback = new InterstitialAdCallback(this,0);
            appOpenAd.b.c = fullScreenContentCallback;
            try {
                appOpenAd.a.R2(new RemoteObjectWrapper((currentActivity)), appOpenAd.b);
            } catch (RemoteException e) {
                jv.i("#007 Could not call remote method.", e);
            }
        } else
            {
            Log.d("MI4_AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("MI4_AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
