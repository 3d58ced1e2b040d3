/*
 * Receives callbacks for one Facebook interstitial request made for an InterstitialAdManager, with
 * variant naming the unit: 0 for fbInter, 1 for fbInter1, and the default branch for fbInter2,
 * which this class creates with 2. The click, impression, load and display callbacks only write
 * logs. On a load error it starts the next Facebook unit with a listener one variant higher; when
 * the next ID is empty, or after the last unit, it hands over to the owner's Google or AppLovin
 * loader according to owner.adNetwork. On dismissal it starts the owner's pendingIntent, so the
 * intent stored by showInterstitial runs once the ad is closed.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import config.AdConfig;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    private static final String TAG = "ContentValues";
    public final InterstitialAdManager owner;
    /**
     * Picks the branch in every callback; any value other than 0 or 1 takes the default branch,
     * which stands for the third and last Facebook unit.
     */
    public final int variant;

    public FacebookInterstitialListener(InterstitialAdManager owner, int variant) {

        this.variant = variant;
        this.owner = owner;}

    @Override
    public void onAdClicked(Ad ad) {

        switch (variant) {
            case 0:

                Log.d(TAG, "Interstitial ad clicked!");
            break;
            case 1:

                Log.d(TAG, "Interstitial ad clicked!");
            break;
            default:

                Log.d(TAG, "Interstitial ad clicked!");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

        switch (variant) {
            case 0:

                Log.d(TAG, "Interstitial ad impression logged!");
            break;
            case 1:

                Log.d(TAG, "Interstitial ad impression logged!");
            break;
            default:

                Log.d(TAG, "Interstitial ad impression logged!");
        }
    }
    
    @Override

    public void onAdLoaded(Ad ad) {

        switch (variant) {
            case 0:

                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                Log.e("Int ADS Check: ", "fb inter onAdLoaded: ");
                break;

        case 1:

            // Interstitial ad is loaded and ready to be displayed
            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            Log.e("Int ADS Check:  ", "fb inter 1 onAdLoaded: ");
            break;

        // The default branch logs only the debug line, without the extra check line that variants
        // 0 and 1 write.
        default:

            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

    }
}

@Override

    public void onError(Ad ad, AdError adError) {

        switch (variant) {
            case 0:

                // Interstitial ad failed to load
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                Log.e("Int ADS Check:  ", "FB Inter Ads error");

                // The new ad is stored in owner.facebookInterstitial1 so the owner keeps a
                // reference to it. Its listener has variant 1, so a second failure lands in the
                // case below.
                if (!AdConfig.fbInter1.isEmpty()) {
                    owner.facebookInterstitial1 = new com.facebook.ads.InterstitialAd(owner.activity, AdConfig.fbInter1);
                    InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(owner, 1);
                    com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = owner.facebookInterstitial1.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build();
                    owner.facebookInterstitial1.loadAd(loadAdConfig);
                } else {
                    // Reached when fbInter1 is empty. For an owner whose primary is not "G",
                    // Google comes next if admobInter is set; for a "G" owner, AppLovin is the
                    // last resort.
                    if (!AdConfig.admobInter.isEmpty() && !owner.adNetwork.equals("G"))
                        owner.loadGoogleInterstitial();
                    else
                        owner.loadApplovinInterstitial();
                }
            break;
            case 1:

                // Interstitial ad failed to load
                Log.e("Int ADS Check:  ", "FB 1 Inter Ads error");
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

                // The same step one level down: fbInter2 is loaded with a variant 2 listener and
                // stored in owner.facebookInterstitial2.
                if (!AdConfig.fbInter2.isEmpty()) {
                    owner.facebookInterstitial2 = new com.facebook.ads.InterstitialAd(owner.activity, AdConfig.fbInter2);
                    InterstitialAdListener interstitialAdListener = new FacebookInterstitialListener(owner, 2);
                    com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = owner.facebookInterstitial2.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build();
                    owner.facebookInterstitial2.loadAd(loadAdConfig);
                } else {
                    if (!AdConfig.admobInter.isEmpty() && !owner.adNetwork.equals("G"))
                        owner.loadGoogleInterstitial();
                    else
                        owner.loadApplovinInterstitial();
                }
            break;
            default:

                Log.e("Int ADS Check:  ", "FB Inter 2 Ads error");
                // No Facebook unit remains, so no ID is checked here. loadGoogleInterstitial
                // applies its own empty-ID fallback, which for a non-"G" owner with an empty
                // admobInter ends in AppLovin.
                if(!owner.adNetwork.equals("G"))
                    owner.loadGoogleInterstitial();
                else
                    owner.loadApplovinInterstitial();

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        }
    }

    @Override

    public void onInterstitialDisplayed(Ad ad) {

        switch (variant) {
            case 0:

                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            break;
            case 1:

                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            break;
            default:

                Log.e(TAG, "Interstitial ad displayed.");

        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        switch (variant) {
            case 0:

                Log.e(TAG, "Interstitial ad dismissed.");
                Log.e("Int ADS Check:  ", "FB Inter Ads Dismiss");
                // pendingIntent stays null until showInterstitial has run, and then dismissal
                // starts nothing. The three branches differ only in their log text.
                Intent intent = owner.pendingIntent;
                if (intent != null)
                {
                    owner.activity.startActivity(intent);
                }

            break;
            case 1:

                Log.e(TAG, "Interstitial ad dismissed.");
                Log.e("Int ADS Check:  ", "FB Inter 1 Ads Dismiss");
                Intent intent1 = owner.pendingIntent;
                if (intent1 != null)
                {
                    owner.activity.startActivity(intent1);
                }
             break;

            default:

                Log.e(TAG, "Interstitial ad dismissed.");
                Log.e("Int ADS Check:  ", "FB Inter 2 Ads Dismiss");
                Intent intent2 = owner.pendingIntent;
                if (intent2 != null)
                {
                    owner.activity.startActivity(intent2);
                }
        }



    }
}
