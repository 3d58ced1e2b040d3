/*
 * Forwards lifecycle events to an AppOpenAdManager, calling its onStart when an ON_START event
 * arrives with hasOld false and no earlier call flagged. When a logger is passed, its d field is
 * used as a map from method name to a bit mask, so a repeated ON_START reaches onStart once per
 * logger.
 */
package com.hd.quality.video.player.AdsUtil;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

import y2.c_2;

import app.ads.AppOpenAdManager;

public class AppOpenManager_LifecycleAdapter  {

    public final AppOpenAdManager adapterTarget;

    public AppOpenManager_LifecycleAdapter(AppOpenAdManager adapterTarget) {
        this.adapterTarget = adapterTarget;
    }

    public final void dispatchEvent(Lifecycle.Event e2, boolean hasOld, c_2 logger) {
        boolean hasLogger = logger != null;
        // With hasOld set, the event is dropped before any map lookup or forwarding.
        if (hasOld) {
            return;
        }
        if (e2 == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // The logger remembers which calls were already made, so onStart is delivered only once
                Integer calledMask = (Integer) ((Map) logger.d).get("onStart");
                int mask;
                if (calledMask != null) {
                    mask = calledMask;
                } else {
                    mask = 0;
                }
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) logger.d).put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            adapterTarget.onStart();
            return;
        }
    }
}
