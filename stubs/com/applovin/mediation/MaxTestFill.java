// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * There is no ad server: every MAX load reports no fill, posted to the main looper. Only a test
 * sets {@link #fill}; then loads report the ad they loaded.
 */
public final class MaxTestFill {
    public static boolean fill = false;

    private MaxTestFill() {
    }

    /** Delivers a load result later on the main looper, never inside the load call. */
    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /**
     * Loads an ad of the unit: later on the main looper, loaded (if given) hears the new ad (null without fill),
     * then the listener set by then (if any) gets onAdLoaded or onAdLoadFailed.
     */
    public static void load(String adUnitId, Supplier<? extends MaxAdListener> listener, Consumer<MaxAd> loaded) {
        boolean filled = fill;
        post(() -> {
            MaxAd ad = filled ? new MaxAd(adUnitId) : null;
            if (loaded != null) {
                loaded.accept(ad);
            }
            MaxAdListener target = listener.get();
            if (target == null) {
                return;
            }
            if (filled) {
                target.onAdLoaded(ad);
            } else {
                target.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
            }
        });
    }
}
