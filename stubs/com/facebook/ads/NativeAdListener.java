// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

/**
 * Events of a native ad load.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
