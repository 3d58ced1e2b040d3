/*
 * Sets up the process: at base-context attach it runs the dex install through a_2, and in onCreate
 * it resets the VM policy, starts the mobile ads setting manager and creates the app-open ad
 * manager. Ads start-up is guarded by two locks on the manager. The first lock decides whether
 * this call starts the work, only joins work already begun, or calls the manager's a() when its d
 * flag is set. The second lock performs setup and picks the thread that finishes it. An
 * AppOpenAdManager is created on every path through onCreate.
 */
package com.hd.quality.video.player.AdsUtil;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.jv;

import d7.n_2;

import h1.a_2;

import init.AdsInitListener;

import j7.b2_2;
import j7.c2_2;
import j7.n2_2;
import j7.z1_2;

import java.io.File;

import app.ads.AppOpenAdManager;

public class ApplicationClass extends Application {

    // Attaches the base context and installs the secondary dex files when the VM lacks multidex support
    public final void attachBaseContextWithMultiDex(Context base) {
        super.attachBaseContext(base);
        Log.i("MultiDex", "Installing application");
        // When a_2.b is set the install is skipped, and a missing ApplicationInfo also skips it.
        // Any other exception is logged and rethrown inside a RuntimeException, so start-up stops
        // instead of going on without the install.
        if (a_2.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        attachBaseContextWithMultiDex(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // A VmPolicy built with no options replaces any earlier policy, so no VM violations are
        // detected or penalised after this point.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        AdsInitListener listener = new AdsInitListener();
        c2_2 settingManager = c2_2.b();
        // Mobile ads initialization: queue the listener, or report at once when already initialized
        initialization:
        {
            // If c is already set, the listener is only appended to b. If d is set, a() runs
            // instead. In both cases the labelled break skips the setup below but still reaches
            // the AppOpenAdManager creation.
            synchronized (settingManager.a) {
                if (settingManager.c) {
                    settingManager.b.add(listener);
                    break initialization;
                }
                if (settingManager.d) {
                    settingManager.a();
                    break initialization;
                }
                settingManager.c = true;
                settingManager.b.add(listener);
            }
            synchronized (settingManager.e) {
                try {
                    settingManager.e(this);
                    settingManager.f.p1(new b2_2(settingManager));
                    settingManager.f.c2(new bp());
                    n_2 configuration = settingManager.g;
                    // A request configuration is sent only when a or b differs from -1; with both
                    // at -1 nothing is sent. A RemoteException here is logged and setup continues.
                    if (configuration.a != -1 || configuration.b != -1) {
                        try {
                            settingManager.f.h1(new n2_2(configuration));
                        } catch (RemoteException e) {
                            jv.e("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    jv.h("MobileAdsSettingManager initialization failed", e);
                }
                ji.b(this);
                dispatch:
                {
                    // Thread choice, traced: ij.a true with flag S7 true uses executor dv.a with
                    // mode 0. ij.a false, ij.b true and S7 true uses dv.b with mode 1. Every other
                    // combination calls d(this) on the current thread, because S7 false fails both
                    // flag checks.
                    if ((Boolean) ij.a.n()) {
                        ei flag = ji.S7;
                        if ((Boolean) adsconfig.AdsClientConfig.instance.flags.read(flag)) {
                            jv.b("Initializing on bg thread");
                            dv.a.execute(new z1_2(settingManager, this, listener, 0));
                            break dispatch;
                        }
                    }
                    if ((Boolean) ij.b.n()) {
                        ei flag = ji.S7;
                        if ((Boolean) adsconfig.AdsClientConfig.instance.flags.read(flag)) {
                            dv.b.execute(new z1_2(settingManager, this, listener, 1));
                        } else {
                            jv.b("Initializing on calling thread");
                            settingManager.d(this);
                        }
                    } else {
                        jv.b("Initializing on calling thread");
                        settingManager.d(this);
                    }
                }
            }
        }

        // The manager is constructed with the application and no reference to it is kept here.
        new AppOpenAdManager(this);

     }
}
