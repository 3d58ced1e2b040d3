// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * The texts of a native ad; a missing one is null.
 */
public final class wl {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String price;
    private final String store;
    private final String advertiser;

    public wl(String headline, String body, String callToAction, String price, String store, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
    }

    public String l0() throws RemoteException {
        return headline;
    }

    public String f0() throws RemoteException {
        return body;
    }

    public String h0() throws RemoteException {
        return callToAction;
    }

    public String k0() throws RemoteException {
        return price;
    }

    public String o0() throws RemoteException {
        return store;
    }

    public String e0() throws RemoteException {
        return advertiser;
    }
}
