// Stand-in for the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import admob.AdMobTestFill;
import fullscreen.FullScreenAdCallback;
import wrapper.RemoteObjectWrapper;

/**
 * A loaded app-open ad: a shows it, b holds the full-screen callback it reports to.
 */
public final class we {
    public final Presenter a = new Presenter();
    public final CallbackHolder b = new CallbackHolder();

    /** Holds the callback of the ad's show. */
    public static final class CallbackHolder {
        public FullScreenAdCallback c;
    }

    /** Shows the ad: shown at once, dismissed later on the main looper (the user closing it). */
    public static final class Presenter {
        public void R2(RemoteObjectWrapper activity, final CallbackHolder holder) throws RemoteException {
            if (holder.c == null) {
                return;
            }
            holder.c.onAdShown();
            AdMobTestFill.post(new Runnable() {
                @Override
                public void run() {
                    holder.c.onAdDismissed();
                }
            });
        }
    }
}
