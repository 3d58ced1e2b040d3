// Stand-in for the Google Mobile Ads SDK.
package fullscreen;

/**
 * Events of a full-screen ad being shown.
 */
public abstract class FullScreenAdCallback {
    public void onAdDismissed() {
    }

    public void onAdShown() {
    }

    public void onAdFailedToShow() {
    }
}
