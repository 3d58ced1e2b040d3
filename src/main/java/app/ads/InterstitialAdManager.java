/*
 * Holds the interstitial state for one activity and picks which ad source to load. Both loading
 * and showing depend on SplashActivity.adModeBackup equalling SplashActivity.adMode: only then
 * does the constructor start the loader chosen by AdConfig.primaryAdNetwork, and only then does
 * showInterstitial show a loading dialog and post a delayed InterstitialShowTask. The three load
 * methods fall back to each other when a unit ID is empty. FacebookInterstitialListener and
 * GoogleInterstitialCallback continue the chain after failed loads and write into the public ad
 * fields here.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.SplashActivity;

import config.AdConfig;
import adrequest.AdRequestConfig;

public final class InterstitialAdManager {
    public final Activity activity;
    /**
     * Filled by loadFacebookInterstitial. The 1 and 2 fields are filled by
     * FacebookInterstitialListener when an earlier unit fails.
     */
    public InterstitialAd facebookInterstitial;
    public InterstitialAd facebookInterstitial1;
    public InterstitialAd facebookInterstitial2;
    /**
     * Set by GoogleInterstitialCallback once the admobInter ad loads, and reset to null when it
     * fails; the 1 and 2 fields follow the same rule for the backup units.
     */
    public m7.a_2 googleInterstitial;
    public m7.a_2 googleInterstitial1;
    public m7.a_2 googleInterstitial2;
    public MaxInterstitialAd applovinInterstitial;
    public Dialog loadingDialog;
    /**
     * Stays "" when the counters differ at construction, and the fallback checks then treat it
     * like any network other than "G".
     */
    public String adNetwork="";

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;

        if (SplashActivity.adModeBackup == SplashActivity.adMode) {
            adNetwork = AdConfig.primaryAdNetwork;

            if (adNetwork.equals("G"))
                loadGoogleInterstitial();
            else
                loadFacebookInterstitial();
        }
    }

    /**
     * Set on every showInterstitial call and started by FacebookInterstitialListener when an ad is
     * dismissed.
     */
    public Intent pendingIntent;

    public final void showInterstitial(Intent intent) {
        // The flag is added before the intent is stored, so both the direct start below and any
        // later start from a listener carry it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = intent;

        if (SplashActivity.adModeBackup == SplashActivity.adMode) {
            // Loading dialog shown before the ad is handled
            loadingDialog = new Dialog(activity);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            View view = activity.getLayoutInflater().inflate(R.layout.dialog_ads, null);
            Rect displayRectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

            loadingDialog.setContentView(view);
            // The dialog cannot be closed by touching outside it or pressing back, so it stays
            // until code dismisses it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one. The task receives this manager, 25 and the intent after 2000
            // ms.
            new Handler().postDelayed(new InterstitialShowTask(this, 25, intent), 2000L);
        } else {
            activity.startActivity(intent);
            // With no ad shown, the intent starts at once, and adModeBackup goes up by one, which
            // changes the equality check on later calls.
            SplashActivity.adModeBackup++;
        }
    }

    public final void loadApplovinInterstitial() {

        Log.e("Int ADS Check:  ", "applovinIntLoad: ");

        // This uses the same counter gate as the constructor and also needs a non-empty
        // applovinId; otherwise nothing loads and the chain ends here.
        if (SplashActivity.adModeBackup == SplashActivity.adMode && !AdConfig.applovinId.equals("")) {
            try {
                applovinInterstitial = new MaxInterstitialAd(SplashActivity.applovinInterstitialUnitId, activity);
                applovinInterstitial.setListener(
                        new ApplovinInterstitialListener(this)
                );

                applovinInterstitial.loadAd();
            } catch (ArrayIndexOutOfBoundsException e) {

                // Only this exception type is caught; other failures reach the caller.
                e.printStackTrace();
            }
        }
    }

    public final void loadGoogleInterstitial() {
        if (!AdConfig.admobInter.isEmpty()) {
            AdRequestConfig adConfig = new AdRequestConfig(27, 0);
            admob.AdMobRequest adRequest = new admob.AdMobRequest(adConfig);
            // Variant 0 makes the callback store the result in googleInterstitial and try
            // admobInter1 if the load fails.
            m7.a_2.a(activity, AdConfig.admobInter, adRequest, new GoogleInterstitialCallback(this, 0));
        } else {
            // With admobInter empty, a "G" owner tries Facebook when fbInter is set; every other
            // case goes to AppLovin.
            if (!AdConfig.fbInter.isEmpty() && adNetwork.equals("G")) {
                loadFacebookInterstitial();
            } else {
                loadApplovinInterstitial();
            }
        }
    }

    public final void loadFacebookInterstitial() {

        if (!AdConfig.fbInter.isEmpty()) {
            facebookInterstitial = new InterstitialAd(activity, AdConfig.fbInter);

            InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(this, 0);
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build();

            facebookInterstitial.loadAd(loadAdConfig);

        } else {
            // With fbInter empty, a non-"G" owner tries Google when admobInter is set; every other
            // case goes to AppLovin.
            if (!AdConfig.admobInter.isEmpty() && !adNetwork.equals("G"))
                loadGoogleInterstitial();
            else
                loadApplovinInterstitial();
        }
    }

}
