// Stand-in for the Google Mobile Ads SDK.
package appopen;

import android.content.Context;

import com.google.android.gms.internal.ads.gf;

import admob.AdMobRequest;
import adload.AdLoadCallback;

/**
 * An app-open ad load run on an executor.
 */
public final class AppOpenLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdMobRequest request;
    public final AdLoadCallback callback;

    public AppOpenLoadTask(Context context, String adUnitId, AdMobRequest request, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new gf(context, adUnitId, request.requestData, 1, callback).b();
    }
}
