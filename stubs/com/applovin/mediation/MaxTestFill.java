// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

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
}
