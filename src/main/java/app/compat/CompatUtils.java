/*
 * Static helpers for Android compatibility and argument checking: resolving theme attributes,
 * bounded integer casts, PopupWindow settings with a reflective fallback below API 23, a combined
 * permission and app-op check, locating a zip file's end of central directory, building a wake
 * lock key and detecting instant apps. Reflection lookups and the instant-app answer are cached in
 * public static fields, so each lookup runs once per process, or once per application context for
 * the instant-app check. The class also declares instance hooks that take a View or an index, some
 * with no-op or zero-returning defaults and some abstract for a subclass to supply.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.k0_2;

import appops.AppOpsCompat;
import appops.AppOpsManagerCompat;

import collect.IntArrayList;

import com.bumptech.glide.e_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.zip.ZipException;

import popup.PopupWindowApi23;

import request.RequestBuilder;
import request.RequestState;

import selection.TimestampedSource;

import text.TextFormat;

import util.PackageNameUtils;

import validation.ValidationException;

import widget.CompatPopupWindow;

import zip.ZipEndRecord;

public abstract class CompatUtils {

    /**
     * Cache for isInstantApp: instantAppCache is reused only while appContext is the same
     * application context, and both are read and written under the class lock of that synchronized
     * method.
     */
    public static Context appContext;
    public static Boolean instantAppCache;
    /**
     * Reflective handles for API levels below 23. Each Fetched flag is set after the first lookup
     * attempt even when it fails, so a missing member is looked up only once and later calls find
     * a null handle and do nothing.
     */
    public static Method setWindowLayoutTypeMethod;
    public static boolean setWindowLayoutTypeFetched;
    public static Field overlapAnchorField;
    public static boolean overlapAnchorFetched;

    /**
     * Resolves the attribute through the context's theme, following references (the true
     * argument), and returns null instead of throwing when the theme does not define it.
     */
    public static TypedValue resolve(final int attribute, final Context context) {
        final TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Falls back to defaultValue both when the attribute is missing and when it resolves to a
     * non-boolean type.
     */
    public static boolean resolveBoolean(final Context context, final int attribute, boolean defaultValue) {
        final TypedValue value = resolve(attribute, context);
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        if (value != null && value.type == 18) {
            defaultValue = value.data != 0;
        }
        return defaultValue;
    }

    /**
     * Same lookup as resolve, but a missing attribute throws; componentName and the attribute's
     * resource name fill in the message.
     */
    public static TypedValue resolveOrThrow(final Context context, final String componentName, final int attribute) {
        final TypedValue value = resolve(attribute, context);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attribute)));
        }
        return value;
    }

    /**
     * Clamps instead of truncating: 3000000000L gives Integer.MAX_VALUE and -3000000000L gives
     * Integer.MIN_VALUE, while values already in int range pass through unchanged.
     */
    public static int saturatedCast(final long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static void setOverlapAnchor(final CompatPopupWindow window, final boolean overlapAnchor) {
        // API 23 and later have a public setter; older versions write PopupWindow's private
        // mOverlapAnchor field instead.
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowApi23.setOverlapAnchor(window, overlapAnchor);
        } else {
            if (!overlapAnchorFetched) {
                try {
                    overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException ex) {
                    Log.i("PopupWindowCompatApi21", "Could not fetch mOverlapAnchor field from PopupWindow", ex);
                }
                overlapAnchorFetched = true;
            }
            final Field field = overlapAnchorField;
            if (field != null) {
                try {
                    // A failure to write is logged and otherwise ignored, so the popup keeps its
                    // previous setting.
                    field.set(window, overlapAnchor);
                } catch (IllegalAccessException ex) {
                    Log.i("PopupWindowCompatApi21", "Could not set overlap anchor field in PopupWindow", ex);
                }
            }
        }
    }

    /**
     * Same pattern as setOverlapAnchor, but through the private setWindowLayoutType method, and
     * every failure is swallowed without logging.
     */
    public static void setWindowLayoutType(final PopupWindow window, final int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            PopupWindowApi23.setWindowLayoutType(window, layoutType);
        } else {
            if (!setWindowLayoutTypeFetched) {
                try {
                    setWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                    setWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception ex) {
                    // reflection unavailable; the layout type is left unchanged
                }
                setWindowLayoutTypeFetched = true;
            }
            final Method method = setWindowLayoutTypeMethod;
            if (method != null) {
                try {
                    method.invoke(window, layoutType);
                } catch (Exception ex) {
                    // ignored, as above
                }
            }
        }
    }

    /**
     * Returns a new int array. An IntArrayList is copied straight from its backing array from
     * start (inclusive) to end (exclusive). Any other collection is unboxed element by element, so
     * a null element throws NullPointerException and a non-Number throws ClassCastException. An
     * empty collection yields an empty array.
     */
    public static int[] toIntArray(final Collection collection) {
        if (collection instanceof IntArrayList) {
            final IntArrayList list = (IntArrayList) collection;
            final int start = list.start;
            final int end = list.end;
            return Arrays.copyOfRange(list.array, start, end);
        }
        final Object[] boxed = collection.toArray();
        final int length = boxed.length;
        final int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = ((Number) boxed[i]).intValue();
        }
        return result;
    }

    /**
     * checkMutable runs before the flag is set, so freezing depends on that check passing; the
     * same builder is returned for chaining.
     */
    public static RequestBuilder freeze(final RequestBuilder builder) {
        final RequestState state = builder.state;
        state.checkMutable();
        state.frozen = true;
        return builder;
    }

    public static void checkArgument(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(final int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Unlike the other check methods, this one throws the checked ValidationException, with no
     * cause.
     */
    public static void checkCondition(final String message, final boolean condition) throws ValidationException {
        if (!condition) {
            throw ValidationException.create(message, null);
        }
    }

    public static void checkNotNull(final Object o, final String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    /** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
    public static int checkSelfPermission(final Context context, final String permission) {
        // Checks the manifest permission first and then its app op. It returns -1 as soon as
        // checkPermission reports denied and 0 when the permission has no app op; otherwise the op
        // mode decides.
        final int myPid = Process.myPid();
        final int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        final String op;
        // The permission-to-op mapping is only looked up on API 23 and later; earlier versions
        // treat every granted permission as having no op.
        if (Build.VERSION.SDK_INT >= 23) {
            op = AppOpsCompat.permissionToOp(permission);
        } else {
            op = null;
        }
        if (op == null) {
            return 0;
        }
        // When the context has no package name, the first package registered for this uid is used;
        // a uid with no packages counts as denied.
        if (packageName == null) {
            final String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        final int currentUid = Process.myUid();
        final String currentPackageName = context.getPackageName();
        int mode;
        if (currentUid == myUid && PackageNameUtils.areEqual(currentPackageName, packageName)) {
            // On API 29 and later the op is checked for the calling uid first. Only if that passes
            // is it checked again for this app's own uid and op package name.
            if (Build.VERSION.SDK_INT >= 29) {
                final AppOpsManager manager = AppOpsManagerCompat.getSystemService(context);
                mode = AppOpsManagerCompat.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsManagerCompat.checkOpNoThrow(manager, op, myUid, AppOpsManagerCompat.getOpPackageName(context));
                }
            }
            else {
                if (Build.VERSION.SDK_INT < 23) {
                    return -2;
                }
                mode = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        }
        else {
            if (Build.VERSION.SDK_INT < 23) {
                return -2;
            }
            // In the remaining cases the op is noted as a proxy op for packageName.
            mode = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        // Any mode other than 0 (allowed) is reported as -2.
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Casts and compares back to detect lost bits: 1L << 32 casts to 0, which differs from the
     * input, so it throws, while 5L returns 5.
     */
    public static int checkedCast(final long value) {
        final int result = (int) value;
        if (result != value) {
            throw new IllegalArgumentException(TextFormat.format("Out of range: %s", value));
        }
        return result;
    }

    /**
     * Clamps value to the range from min to the fixed maximum 1073741823, and throws if min
     * exceeds that maximum. With min 0, value -5 gives 0 and value 2000000000 gives 1073741823.
     */
    public static int constrainToRange(final int value, final int min) {
        if (min > 1073741823) {
            throw new IllegalArgumentException(TextFormat.format("min (%s) must be less than or equal to max (%s)", min, 1073741823));
        }
        return Math.min(Math.max(value, min), 1073741823);
    }

    public static k0_2 countExcluded(final TimestampedSource source) {
        // One clock reading is taken before the loop so every index is judged against the same
        // moment.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final int length = source.length();
        int excluded = 0;
        for (int i = 0; i < length; ++i) {
            if (source.isExcluded(i, elapsedRealtime)) {
                ++excluded;
            }
        }
        // The length and the excluded count are passed along with the fixed arguments 1 and 0.
        return new k0_2(1, 0, length, excluded);
    }

    /** Scans backwards for the end of central directory record of a zip file. */
    public static ZipEndRecord findEndOfCentralDirectory(final RandomAccessFile file) throws IOException {
        // Scans backwards one byte at a time, starting at the latest position the record could
        // begin (length minus 22). It stops at length minus 65558, or at 0 for shorter files. A
        // 100-byte file is searched from 78 down to 0, and a file under 22 bytes is rejected at
        // once.
        final long length = file.length();
        // 22 is the size of the record without its comment
        long position = length - 22L;
        long lowest = 0L;
        if (position < 0L) {
            throw new ZipException("File too short to be a zip file: " + file.length());
        }
        // the comment is at most 65535 bytes long
        final long limit = length - 65558L;
        if (limit >= 0L) {
            lowest = limit;
        }
        // 101010256 is the little-endian record signature
        final int signature = Integer.reverseBytes(101010256);
        do {
            file.seek(position);
            if (file.readInt() == signature) {
                // Skips the four 2-byte fields between the signature and the central directory
                // size, which hold disk numbers and entry counts.
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                file.skipBytes(2);
                final ZipEndRecord record = new ZipEndRecord();
                // Masking with 0xffffffffL keeps the 32-bit values unsigned, so sizes and offsets
                // above 2 GiB do not turn negative.
                record.centralDirectorySize = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                record.centralDirectoryOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                return record;
            }
            position -= 1L;
        } while (position >= lowest);
        throw new ZipException("End Of Central Directory signature not found");
    }

    public static String computeWakeLockKey(final PowerManager.WakeLock lock, final String tag) {
        // The process id goes into the upper 32 bits and the lock's identity hash into the lower
        // bits, so pid 1 and hash 5 give the key 4294967301. A non-empty tag is appended directly;
        // a null or empty tag leaves the key bare.
        final String key = String.valueOf(String.valueOf((long) Process.myPid() << 32
                | System.identityHashCode(lock)));
        final String suffix = String.valueOf(TextUtils.isEmpty(tag) ? "" : tag);
        if (suffix.length() != 0) {
            return key.concat(suffix);
        }
        return key;
    }

    /**
     * Searches from start up to but not including end and returns the first matching index, or -1.
     * When start is not below end, nothing is read and -1 is returned.
     */
    public static int indexOf(final int[] array, final int target, int start, final int end) {
        for (; start < end; start++) {
            if (array[start] == target) {
                return start;
            }
        }
        return -1;
    }

    public static synchronized boolean isInstantApp(final Context context) {
        // The cached answer is used only if it was computed for this same application context;
        // otherwise it is cleared and recomputed.
        final Context applicationContext = context.getApplicationContext();
        final Context cachedContext = appContext;
        if (cachedContext != null) {
            final Boolean cached = instantAppCache;
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        instantAppCache = null;
        // When e_2.m() is true, the PackageManager answers directly. Otherwise the app counts as
        // instant only if the instant apps runtime class can be loaded.
        if (e_2.m()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException ex) {
                instantAppCache = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppCache;
    }

    /**
     * Instance hooks for subclasses: viewRange and defaultRange return 0 by default, and
     * onViewSelected, onStateChanged and onPositionChanged do nothing. The abstract methods below
     * must be implemented.
     */
    public int viewRange(final View view) {
        return 0;
    }

    public int defaultRange() {
        return 0;
    }

    public void onViewSelected(final int index, final View view) {
    }

    public void onStateChanged(final int state) {
    }

    public void onPositionChanged(final View view, final int x, final int y) {
    }

    public abstract void onVelocity(final View view, final float xVelocity, final float yVelocity);

    public abstract boolean accepts(final int index, final View view);

    public abstract int clampHorizontal(final View view, final int value);

    public abstract int clampVertical(final View view, final int value);

    public abstract View findView(final int index);

    public abstract boolean isEnabled();
}
