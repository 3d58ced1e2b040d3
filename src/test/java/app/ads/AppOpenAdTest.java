/*
 * Drives the process-wide lifecycle by hand with ON_STOP then ON_START and checks how the app-open
 * ad manager reacts. A start with no ad begins a load, a start with a loaded ad shows it,
 * dismissal loads a different ad, and an ad loaded more than four hours earlier is replaced rather
 * than shown. Before each test, findManager takes the manager registered as an activity callback
 * on this test's application and stops every other manager from observing the shared process
 * lifecycle. AdMobTestFill.fill decides whether a load delivers an ad.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.we;
import com.hd.quality.video.player.AdsUtil.ApplicationClass;
import com.hd.quality.video.player.SplashActivity;

import admob.AdMobTestFill;
import config.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import support.AppTestBase;

/** The application's start and the app-open ad that AppOpenAdManager shows on the process's ON_START. */
public class AppOpenAdTest extends AppTestBase {
    /**
     * ProcessLifecycleOwner has one registry per process, and it outlives each test's application,
     * so findManager cleans it up; the cast lets the tests fire events into it directly.
     */
    private final LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    private AppOpenAdManager manager;

    /** This application's manager; managers of earlier tests' applications stop observing the process. */
    @Before
    public void findManager() {
        // Application has no getter for its callbacks, so the private list is read by reflection;
        // if several AppOpenAdManager instances are found, the last one wins.
        List<Application.ActivityLifecycleCallbacks> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenAdManager) {
                manager = (AppOpenAdManager) callback;
            }
        }
        // Without this removal, a manager left from an earlier test would also handle ON_START and
        // could change the static isShowingAd flag that these tests assert on.
        for (Object observer : observers()) {
            if (observer instanceof AppOpenAdManager && observer != manager) {
                process.removeObserver((AppOpenAdManager) observer);
            }
        }
        // Both fields are static and outlive a test, so each test starts in the not-showing state
        // with the same open-ad unit id.
        AppOpenAdManager.isShowingAd = false;
        AdConfig.admobOpen = "open";
    }

    private List<Object> observers() {
        List<Object> observers = new ArrayList<>();
        // observerMap is a private field of LifecycleRegistry; each entry's key is one observer.
        for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) ReflectionHelpers.getField(process, "observerMap")) {
            observers.add(entry.getKey());
        }
        return observers;
    }

    /** The process goes to the background and comes back. */
    private void returnToForeground() {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void applicationStartRegistersTheAppOpenManager() {
        assertTrue(app instanceof ApplicationClass);
        assertTrue(j7.c2_2.b().d);
        assertSame(app, manager.application);
        assertTrue(observers().contains(manager));
        // Building the splash must make it the manager's currentActivity, which shows the manager
        // tracks activities through the callbacks registered on the application.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, manager.currentActivity);
    }

    @Test
    public void adLoadedOnStartIsShownOnTheNextAndLoadedAgainOnDismissal() throws Exception {
        // Clearing loadCallback proves that the next ON_START itself starts a load; with fill off,
        // no ad arrives.
        manager.loadCallback = null;
        returnToForeground();
        assertNotNull(manager.loadCallback);
        idle(10);
        assertNull(manager.appOpenAd);

        // With fill on, the sequence is: the first start loads an ad, and the second start shows
        // it, so isShowingAd is true at once. After idling, the ad has been dismissed, the flag
        // has dropped and a different ad has been loaded in its place.
        AdMobTestFill.fill = true;
        returnToForeground();
        idle(10);
        we ad = manager.appOpenAd;
        assertNotNull(ad);
        returnToForeground();
        assertTrue(AppOpenAdManager.isShowingAd);
        idle(10);
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
    }

    @Test
    public void adOlderThanFourHoursIsReplacedNotShown() throws Exception {
        AdMobTestFill.fill = true;
        returnToForeground();
        idle(10);
        we ad = manager.appOpenAd;
        // 14400001 ms is 4 × 3600 × 1000 = 14400000 ms plus 1 ms, so the ad is just past four
        // hours old; the next start must not show it and must load a new one instead.
        manager.loadTime -= 14400001L;
        returnToForeground();
        assertFalse(AppOpenAdManager.isShowingAd);
        idle(10);
        assertNotSame(ad, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
