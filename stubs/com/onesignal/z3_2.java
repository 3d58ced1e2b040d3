// Stand-in for the OneSignal push SDK.
package com.onesignal;

import android.content.Context;

/**
 * The push SDK's entry point. With no push service, it only records what it is given: the log
 * level g, the visual (alert) level f, the context and the app id.
 */
public final class z3_2 {
    public static y3_2 g = y3_2.NONE;
    public static y3_2 f = y3_2.NONE;
    public static Context appContext;
    public static String appId;

    private z3_2() {
    }

    public static void y(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void M(String id) {
        appId = id;
    }
}
