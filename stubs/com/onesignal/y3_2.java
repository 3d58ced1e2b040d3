// Stand-in for the OneSignal push SDK.
package com.onesignal;

/**
 * Log levels of the push SDK.
 */
public enum y3_2 {
    NONE,
    VERBOSE
}
