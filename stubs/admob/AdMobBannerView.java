// Stand-in for the Google Mobile Ads SDK.
package admob;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd reports to the listener set at the time the result is delivered, so a
 * listener set right after loadAd still hears it.
 */
public class AdMobBannerView extends FrameLayout {
    public AdMobBannerSize adSize;
    public String adUnitId;
    public AdEventListener adListener;

    public AdMobBannerView(Context context) {
        super(context);
    }

    public void setAdSize(AdMobBannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdMobRequest request) {
        final boolean fill = AdMobTestFill.fill;
        AdMobTestFill.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdMobError.noFill());
                }
            }
        });
    }
}
