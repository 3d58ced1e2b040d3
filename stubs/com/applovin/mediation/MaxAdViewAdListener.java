// Stand-in for the AppLovin MAX SDK.
package com.applovin.mediation;

/**
 * Events of a banner view.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd maxAd);

    void onAdCollapsed(MaxAd maxAd);
}
