// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxTestFill;

/**
 * A full-screen ad of one ad unit. showAd reports displayed at once and hidden later on the main
 * looper (the user closing it); a shown ad must be loaded again.
 */
public class MaxInterstitialAd {
    public final String adUnitId;
    public final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxTestFill.load(adUnitId, () -> listener, loaded -> ad = loaded);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        final MaxAdListener target = listener;
        if (target != null) {
            target.onAdDisplayed(shown);
            MaxTestFill.post(new Runnable() {
                @Override
                public void run() {
                    target.onAdHidden(shown);
                }
            });
        }
    }
}
