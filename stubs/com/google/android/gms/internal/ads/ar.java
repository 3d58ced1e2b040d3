// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/**
 * The icon of a native ad.
 */
public final class ar {
    public final Drawable b;

    public ar(Drawable b) {
        this.b = b;
    }
}
