// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import admobnative.AdMobNativeAd;

/**
 * A loaded AdMob native ad: a holds its texts, c its icon (or null), a() its star rating (or
 * null).
 */
public final class br extends AdMobNativeAd {
    public final wl a;
    public final ar c;
    private final Double starRating;

    public br(wl a, ar c, Double starRating) {
        this.a = a;
        this.c = c;
        this.starRating = starRating;
    }

    public Double a() {
        return starRating;
    }
}
