// Stand-in for the Google Mobile Ads SDK.
package adsconfig;

import com.google.android.gms.internal.ads.ei;

/**
 * The ads client's flag values; with no server to send others, each flag reads its default.
 */
public final class AdsClientConfig {
    public static final AdsClientConfig instance = new AdsClientConfig();

    public final Flags flags = new Flags();

    /** Reads flag values. */
    public static final class Flags {
        public Object read(ei flag) {
            return flag.defaultValue;
        }
    }
}
