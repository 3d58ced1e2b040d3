/*
 * Broadcast receiver that, on delivery, tells every registered FirebaseAppHolder that the user has
 * unlocked, while holding FirebaseAppHolder.LOCK, and then unregisters itself.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class UserUnlockReceiver extends BroadcastReceiver {

    public static final AtomicReference receiverRef = new AtomicReference();
    public final Context context;

    public UserUnlockReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseAppHolder.LOCK) {
            Iterator it = FirebaseAppHolder.INSTANCES.values().iterator();
            while (it.hasNext()) {
                ((FirebaseAppHolder) it.next()).onUserUnlocked();
            }
        }
        // Unregisters through the stored context, which must be the one it was registered on, or
        // Android throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
