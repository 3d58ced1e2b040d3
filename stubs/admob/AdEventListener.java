// Stand-in for the Google Mobile Ads SDK.
package admob;

/**
 * Events of a banner or native ad load; subclasses override the ones they need.
 */
public abstract class AdEventListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(AdMobError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
