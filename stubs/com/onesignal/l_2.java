// Stand-in for the OneSignal push SDK.
package com.onesignal;

/**
 * The language provider ActionHandler is built with; it holds nothing.
 */
public final class l_2 {
}
