// Stand-in for the Google Mobile Ads SDK.
package m7;

import android.app.Activity;
import android.content.Context;

import admob.AdMobError;
import admob.AdMobRequest;
import admob.AdMobTestFill;
import adload.AdLoadCallback;
import fullscreen.FullScreenAdCallback;

/**
 * An interstitial ad. a loads one; show reports shown at once and dismissed later on the main
 * looper (the user closing it) to the callback set with b.
 */
public final class a_2 {
    public final String adUnitId;
    public FullScreenAdCallback callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, final String adUnitId, AdMobRequest request, final AdLoadCallback loadCallback) {
        final boolean fill = AdMobTestFill.fill;
        AdMobTestFill.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.onAdLoaded(new a_2(adUnitId));
                } else {
                    loadCallback.onAdFailedToLoad(AdMobError.noFill());
                }
            }
        });
    }

    public void b(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenAdCallback shownTo = callback;
        if (shownTo == null) {
            return;
        }
        shownTo.onAdShown();
        AdMobTestFill.post(new Runnable() {
            @Override
            public void run() {
                shownTo.onAdDismissed();
            }
        });
    }
}
