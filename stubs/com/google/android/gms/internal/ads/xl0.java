// Stand-in for a class of the Google Play services SDK (its internal package).
package com.google.android.gms.internal.ads;

/**
 * The object ActionHandler's registration-result continuation is built with; it holds nothing.
 */
public final class xl0 {
}
