// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

/**
 * A banner size: full width, height in dp.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
