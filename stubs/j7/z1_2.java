// Stand-in for the Google Mobile Ads SDK.
package j7;

import android.content.Context;

/**
 * Finishes the ads initialisation on a background executor (modes 0 and 1).
 */
public final class z1_2 implements Runnable {
    public final c2_2 manager;
    public final Context context;
    public final Object listener;
    public final int mode;

    public z1_2(c2_2 manager, Context context, Object listener, int mode) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void run() {
        synchronized (manager.e) {
            manager.d(context);
        }
    }
}
