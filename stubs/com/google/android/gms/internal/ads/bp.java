// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

/**
 * An object ApplicationClass hands to the ads client during setup; it carries nothing here.
 */
public final class bp {
    public bp() {
    }
}
