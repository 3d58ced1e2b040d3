// Stand-in for the AndroidX MultiDex library.
package h1;

import android.content.Context;

import java.io.File;

/**
 * MultiDex: b says whether the VM loads secondary dex files itself. The stand-in's VM always
 * does, so installing them (b(Context, File, File)) has nothing to do.
 */
public final class a_2 {
    public static boolean b = true;

    private a_2() {
    }

    public static void b(Context context, File sourceApk, File dataDir) {
    }
}
