// Stand-in for the Google Mobile Ads SDK.
package admob;

/**
 * A banner size in dp.
 */
public final class AdMobBannerSize {
    public static final AdMobBannerSize BANNER = new AdMobBannerSize(320, 50);

    public final int width;
    public final int height;

    public AdMobBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
