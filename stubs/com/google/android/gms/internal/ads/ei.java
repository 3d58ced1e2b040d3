// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

/**
 * A flag of the ads client, read through AdsClientConfig.
 */
public final class ei {
    public final Object defaultValue;

    public ei(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
