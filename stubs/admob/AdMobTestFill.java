// Stand-in for the Google Mobile Ads SDK.
package admob;

import android.os.Handler;
import android.os.Looper;

/**
 * There is no ad server: every Google load reports no fill, posted to the main looper. Only a
 * test sets {@link #fill}; then loads deliver their loaded callbacks with the ad they loaded.
 */
public final class AdMobTestFill {
    public static boolean fill = false;

    private AdMobTestFill() {
    }

    /** Delivers a load result later on the main looper, never inside the load call. */
    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
