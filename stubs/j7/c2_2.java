// Stand-in for the Google Mobile Ads SDK.
package j7;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.bp;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads settings manager whose initialisation ApplicationClass runs inline: a guards c
 * (initialising), d (initialised) and the listeners b waiting for the end; e guards the setup,
 * f is the ads client and g the request configuration.
 */
public final class c2_2 {
    private static c2_2 instance;

    public final Object a = new Object();
    public final List<Object> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public AdsClient f;
    public d7.n_2 g = new d7.n_2();

    public static synchronized c2_2 b() {
        if (instance == null) {
            instance = new c2_2();
        }
        return instance;
    }

    /** Creates the ads client once. */
    public void e(Context context) {
        if (f == null) {
            f = new AdsClient();
        }
    }

    /** Ends the initialisation: marks it done and reports it to the waiting listeners. */
    public void d(Context context) {
        synchronized (a) {
            c = false;
            d = true;
            a();
        }
    }

    /** Reports the finished initialisation to the waiting listeners (they have no callback), then forgets them. */
    public void a() {
        b.clear();
    }

    /** The ads client: it records what the setup hands it. */
    public static final class AdsClient {
        public b2_2 initListener;
        public bp settings;
        public n2_2 requestConfiguration;

        public void p1(b2_2 initListener) throws RemoteException {
            this.initListener = initListener;
        }

        public void c2(bp settings) throws RemoteException {
            this.settings = settings;
        }

        public void h1(n2_2 requestConfiguration) throws RemoteException {
            this.requestConfiguration = requestConfiguration;
        }
    }
}
