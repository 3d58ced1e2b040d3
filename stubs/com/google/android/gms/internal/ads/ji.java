// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The ads client's flags: S7 (initialise in the background) and T7 (load app-open ads in the
 * background), both off.
 */
public final class ji {
    public static final ei S7 = new ei(Boolean.FALSE);
    public static final ei T7 = new ei(Boolean.FALSE);

    private ji() {
    }

    /** Would fetch flag values for this app; the stand-in keeps the defaults. */
    public static void b(Context context) {
    }
}
