/*
 * Receives a background-state callback and, while holding FirebaseAppHolder.LOCK, visits every
 * registered FirebaseAppHolder whose background flag is set and logs a notification for its
 * listeners.
 */
package app.startup;

import android.util.Log;

import com.google.android.gms.internal.ads.vb1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ForegroundNotifier implements com.google.android.gms.common.api.internal.b_2 {

    public static final AtomicReference listenerRef = new AtomicReference();

    @Override // com.google.android.gms.common.api.internal.b_2
    public final void a(boolean background) {
        synchronized (FirebaseAppHolder.LOCK) {
            // Iterates over a copied list so that changes to INSTANCES made during the loop cannot
            // disturb the iteration.
            Iterator it = new ArrayList(FirebaseAppHolder.INSTANCES.values()).iterator();
            while (it.hasNext()) {
                FirebaseAppHolder firebaseApp = (FirebaseAppHolder) it.next();
                if (firebaseApp.background.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator listenerIterator = firebaseApp.listeners.iterator();
                    if (listenerIterator.hasNext()) {
                        vb1.s(listenerIterator.next());
                        throw null;
                    }
                }
            }
        }
    }
}
