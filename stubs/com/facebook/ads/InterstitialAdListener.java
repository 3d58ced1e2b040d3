// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

/**
 * Events of an interstitial: its load, and its show.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
