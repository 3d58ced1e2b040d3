/*
 * Receives the result of each interstitial load passed to m7.a_2.a, with variant 0, 1 and the
 * default branch (created with 2) standing for admobInter, admobInter1 and admobInter2. A loaded
 * object is stored in the owner's matching googleInterstitial field and given an
 * InterstitialAdCallback whose variant is one higher. A failure clears that field and starts the
 * next configured unit with a callback one variant higher. When the units run out, it passes to
 * the owner's Facebook or AppLovin loader.
 */
package app.ads;

import android.util.Log;

import config.AdConfig;
import adrequest.AdRequestConfig;

public final class GoogleInterstitialCallback extends adload.AdLoadCallback {
    private static final String TAG = "ContentValues";
    public final int variant;
    public final InterstitialAdManager owner;

    public GoogleInterstitialCallback(InterstitialAdManager owner, int variant) {

        this.variant = variant;
        this.owner = owner;
    }


    @Override
    public void onAdLoaded(Object object)
    {
        switch (variant) {
            case 0:

                // The object must be an m7.a_2, or the cast throws; every variant forwards it the
                // same way.
                storeLoadedAd((m7.a_2) object);
            break;
            case 1:

                storeLoadedAd((m7.a_2) object);
             break;
            default:

                storeLoadedAd((m7.a_2) object);
        }
    }

    public final void storeLoadedAd(m7.a_2 interstitialAd) {

        switch (variant) {
            case 0:

                owner.googleInterstitial = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                Log.e("Int ADS Check:  ", "google inter onAdLoaded: ");
                // This slot passes variant 1 to the new InterstitialAdCallback, and the next two
                // slots pass 2 and 3.
                owner.googleInterstitial.b(new InterstitialAdCallback(this, 1));
            break;
            case 1:

                owner.googleInterstitial1 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                Log.e("Int ADS Check:  ", "google int 1 onAdLoaded: ");
                owner.googleInterstitial1.b(new InterstitialAdCallback(this, 2));
             break;
            default:

                owner.googleInterstitial2 = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                Log.e("Int ADS Check:  ", "google int 2 onAdLoaded: ");
                owner.googleInterstitial2.b(new InterstitialAdCallback(this, 3));
        }
    }

    @Override
    public void onAdFailedToLoad(final admob.AdMobError loadError) {
        String error = loadError.b;

        switch (variant) {
            case 0:

                Log.i(TAG, error);
                Log.e("Int ADS Check:  ", "google Inter Ads error");
                // Clearing the slot means the owner keeps no ad from an earlier load of this unit.
                owner.googleInterstitial = null;
                // The retry builds a fresh request object and a callback with variant 1, so the
                // next failure is handled by the case below.
                if (!AdConfig.admobInter1.isEmpty()) {
                    AdRequestConfig adConfig1 = new AdRequestConfig(27, 0);
                    admob.AdMobRequest adRequest_1 = new admob.AdMobRequest(adConfig1);
                    m7.a_2.a(owner.activity, AdConfig.admobInter1, adRequest_1, new GoogleInterstitialCallback(owner, 1));
                } else {
                    // Trace with admobInter1 empty: a "G" owner with fbInter set tries Facebook
                    // next; any other owner, or an empty fbInter, ends in AppLovin.
                    if (!AdConfig.fbInter.isEmpty() && owner.adNetwork.equals("G")) {
                        owner.loadFacebookInterstitial();
                    } else {
                        owner.loadApplovinInterstitial();
                    }
                }

            break;
            case 1:

                Log.i(TAG, error);
                Log.e("Int ADS Check:  ", "google Inter 1 Ads error");
                owner.googleInterstitial1 = null;
                if (!AdConfig.admobInter2.isEmpty()) {
                    AdRequestConfig adConfig = new AdRequestConfig(27, 0);
                    admob.AdMobRequest adRequest = new admob.AdMobRequest(adConfig);
                    m7.a_2.a(owner.activity, AdConfig.admobInter2, adRequest, new GoogleInterstitialCallback(owner, 2));
                } else {
                    if (!AdConfig.fbInter.isEmpty() && owner.adNetwork.equals("G")) {
                        owner.loadFacebookInterstitial();
                    } else {
                        owner.loadApplovinInterstitial();
                    }
                }
             break;
            default:

                Log.i(TAG, error);
                Log.e("Int ADS Check:  ", "google Inter 2 Ads error");
                owner.googleInterstitial2 = null;
                // After the last Google unit fails, a "G" owner moves to loadFacebookInterstitial,
                // which goes on to AppLovin itself when fbInter is empty.
                if(owner.adNetwork.equals("G"))
                    owner.loadFacebookInterstitial();
                else
                    owner.loadApplovinInterstitial();

        }
    }
}
