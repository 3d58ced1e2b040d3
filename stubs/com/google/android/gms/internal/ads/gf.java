// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;

import admob.AdMobError;
import admob.AdMobTestFill;
import adload.AdLoadCallback;
import adrequest.AdRequestConfig;

/**
 * One app-open ad load: a filled load passes a new app-open ad (we) to the callback.
 */
public final class gf {
    public final Context context;
    public final String adUnitId;
    public final AdRequestConfig requestData;
    public final int format;
    public final AdLoadCallback callback;

    public gf(Context context, String adUnitId, AdRequestConfig requestData, int format, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestData = requestData;
        this.format = format;
        this.callback = callback;
    }

    public void b() {
        final boolean fill = AdMobTestFill.fill;
        AdMobTestFill.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.onAdLoaded(new we());
                } else {
                    callback.onAdFailedToLoad(AdMobError.noFill());
                }
            }
        });
    }
}
