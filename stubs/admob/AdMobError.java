// Stand-in for the Google Mobile Ads SDK.
package admob;

/**
 * A failed load; b is its message.
 */
public final class AdMobError {
    public final String b;

    public AdMobError(String b) {
        this.b = b;
    }

    /** A load that the stand-in could not fill, as every load is unless a test switched fill on. */
    public static AdMobError noFill() {
        return new AdMobError("No fill.");
    }

    @Override
    public String toString() {
        return b;
    }
}
