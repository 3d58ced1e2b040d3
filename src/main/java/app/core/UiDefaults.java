/*
 * Holds a zero constant, and class initialisation also reads the shared linear interpolator and
 * creates a main-looper Handler, keeping neither.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

import callback.HandlerCallback;

public abstract class UiDefaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }
}
