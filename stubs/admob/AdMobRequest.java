// Stand-in for the Google Mobile Ads SDK.
package admob;

import adrequest.AdRequestConfig;

/**
 * An ad request; requestData is what the app-open loader is given.
 */
public final class AdMobRequest {
    public final AdRequestConfig requestData;

    public AdMobRequest(AdRequestConfig requestData) {
        this.requestData = requestData;
    }
}
