// Stand-in for the OneSignal push SDK.
package com.onesignal;

/**
 * The push SDK's preferences: a is the preferences file name. With no stored preferences,
 * e returns the default it is given.
 */
public final class h4_2 {
    public static String a = "OneSignal";

    private h4_2() {
    }

    public static String e(String prefsName, String key, String defaultValue) {
        return defaultValue;
    }
}
