// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

/**
 * Any ad (banner, interstitial, native) as passed to the listeners.
 */
public interface Ad {
}
