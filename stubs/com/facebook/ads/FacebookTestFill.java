// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * There is no ad server: every Facebook load reports no fill (onError), posted to the main looper.
 * Only a test sets {@link #fill}; then loads call onAdLoaded with the very ad that was loaded.
 */
public final class FacebookTestFill {
    public static boolean fill = false;

    private FacebookTestFill() {
    }

    /** Delivers a load result later on the main looper, never inside the load call. */
    static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /**
     * Loads ad: later on the main looper, loaded (if given) hears whether it filled, then listener
     * (if any) gets onAdLoaded(ad) or onError(ad, NO_FILL).
     */
    static void load(Ad ad, AdListener listener, Consumer<Boolean> loaded) {
        boolean filled = fill;
        post(() -> {
            if (loaded != null) {
                loaded.accept(filled);
            }
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
