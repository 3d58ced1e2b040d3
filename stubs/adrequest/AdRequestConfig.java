// Stand-in for the Google Mobile Ads SDK.
package adrequest;

/**
 * The settings an ad request is built from; the app always passes (27, 0).
 */
public final class AdRequestConfig {
    public final int a;
    public final int b;

    public AdRequestConfig(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
