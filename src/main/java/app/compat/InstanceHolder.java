/*
 * Holds a single process-wide DatabaseHelper, created on the first getCache call and returned to
 * every later caller.
 */
package app.compat;

import android.content.Context;

import data.DatabaseHelper;

public final class InstanceHolder {

    public static final InstanceHolder instance;

    static {
        final InstanceHolder instanceHolder = new InstanceHolder();
        instanceHolder.cache = null;
        instance = instanceHolder;
    }


    public DatabaseHelper cache;

    public static DatabaseHelper getCache(final Context context) {
        final InstanceHolder instance = InstanceHolder.instance;
        synchronized (instance) {
            if (instance.cache == null) {
                // Prefers the application context so the long-lived helper does not hold the
                // caller's context. Creation happens under the instance lock, so concurrent first
                // calls build only one helper.
                final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.cache = new DatabaseHelper(appContext, 0);
            }
            return instance.cache;
        }
    }
}
