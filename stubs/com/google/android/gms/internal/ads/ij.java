// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

/**
 * Switches for loading on background threads. All are off, so initialisation and app-open loads
 * run on the calling thread.
 */
public final class ij {
    public static final ij a = new ij(Boolean.FALSE);
    public static final ij b = new ij(Boolean.FALSE);
    public static final ij d = new ij(Boolean.FALSE);

    public final Object value;

    public ij(Object value) {
        this.value = value;
    }

    public Object n() {
        return value;
    }
}
