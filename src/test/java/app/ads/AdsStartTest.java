/*
 * Drives SplashActivity's config fetch under Robolectric. Each test points SplashActivity.retrofit
 * at a local ConfigServer, starts the activity, then polls until a visible effect shows the
 * asynchronous callback has run. The JSON file named PKG in the server's data directory is the
 * expected body, and the "MyDataSp" preferences are where the saved values are checked. AdConfig
 * and SplashActivity fields are static and outlive each test, so any test that depends on them
 * assigns them before starting the splash.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.quality.video.player.SplashActivity;
import com.onesignal.y3_2;
import com.onesignal.z3_2;

import config.AdConfig;
import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTestBase;

/** The splash screen's part of the start: remote config, ad frequency, push setup. */
public class AdsStartTest extends AppTestBase {
    /**
     * File name the server serves for this app; storedConfig reads the same file, so expectations
     * equal the response body.
     */
    private static final String PKG = "com.hd.quality.video.player.json";

    private SharedPreferences prefs() {
        return app.getSharedPreferences("MyDataSp", Context.MODE_PRIVATE);
    }

    private JSONObject storedConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(ConfigServer.DEFAULT_DATA_DIR, PKG).toPath()), "UTF-8"));
    }

    /** Starts the launcher screen, then lets time run until the config callback is done. */
    private SplashActivity startSplash(BooleanSupplier done) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs at most 1000 rounds of idle(10) and stops as soon as done holds; the assert below
        // fails if it never does.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
        }
        assertTrue("config callback ran", done.getAsBoolean());
        return splash;
    }

    private void serve(String base) {
        SplashActivity.retrofit = retrofit(base);
    }

    @Test
    public void splashFetchesConfigIntoAdConfigAndPrefs() throws Exception {
        // Waits on link1, the last value saved, then checks every body key against the stored
        // preference of the same name.
        startSplash(() -> !prefs().getString("link1", "").isEmpty());
        JSONObject json = storedConfig();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(key, json.getString(key), prefs().getString(key, null));
        }
        assertEquals(json.getString("admob_banner"), AdConfig.admobBanner);
        assertEquals(json.getString("fb_native2"), AdConfig.fbNative2);
        assertEquals(json.getString("admob_open"), AdConfig.admobOpen);
        assertEquals(json.getString("link1"), AdConfig.link1);
    }

    @Test
    public void serverErrorOrRefusedConnectionLoadsSavedValues() throws Exception {
        prefs().edit().putString("admob_banner", "saved").commit();
        // First case is a server over an empty folder, which the test name treats as a server
        // error; the second case, below, uses a stopped port, so the connection is refused.
        server.stop();
        server = new ConfigServer(temp.newFolder("empty"));
        server.start(0);
        serve(server.baseUrl());
        AdConfig.admobBanner = "old";
        AdConfig.link1 = "old";
        // Waiting until link1 turns from "old" to empty relies on loadAdConfig having replaced it,
        // after which admobBanner must hold the "saved" preference.
        startSplash(() -> AdConfig.link1.isEmpty());
        assertEquals("saved", AdConfig.admobBanner);

        // The port is kept so the second request targets an address where nothing listens.
        int port = server.port();
        server.stop();
        serve("http://127.0.0.1:" + port + "/");
        AdConfig.admobBanner = "old";
        AdConfig.link1 = "old";
        startSplash(() -> AdConfig.link1.isEmpty());
        assertEquals("saved", AdConfig.admobBanner);
    }

    @Test
    public void bodyMissingAKeyUpdatesTheKeysBeforeIt() throws Exception {
        JSONObject json = storedConfig();
        // With fb_banner removed, the test expects admob_reward to be applied while fbBanner and
        // link1 keep "old".
        json.remove("fb_banner");
        File data = temp.newFolder("partial");
        Files.write(new File(data, PKG).toPath(), json.toString().getBytes("UTF-8"));
        server.stop();
        server = new ConfigServer(data);
        server.start(0);
        serve(server.baseUrl());
        AdConfig.fbBanner = "old";
        AdConfig.link1 = "old";
        startSplash(() -> !prefs().getString("admob_banner", "").isEmpty());
        assertEquals(json.getString("admob_reward"), AdConfig.admobReward);
        assertEquals("old", AdConfig.fbBanner);
        assertEquals("old", AdConfig.link1);
    }

    @Test
    public void startAppSetsTheAdFrequency() throws Exception {
        // Each index is one case: startApp "3" expects adMode and adModeBackup 3 and 3, "" expects
        // 2 and 2, and "x" and "9" expect the starting 4 and 1 to be kept.
        String[] startApp = {"3", "", "x", "9"};
        int[] adMode = {3, 2, 4, 4};
        int[] adModeBackup = {3, 2, 1, 1};
        for (int i = 0; i < startApp.length; i++) {
            // Clearing the preferences each round makes the link1 wait below see this round's
            // save, not the previous one.
            prefs().edit().clear().commit();
            AdConfig.startApp = startApp[i];
            SplashActivity.adMode = 4;
            SplashActivity.adModeBackup = 1;
            startSplash(() -> !prefs().getString("link1", "").isEmpty());
            assertEquals(startApp[i], adMode[i], SplashActivity.adMode);
            assertEquals(startApp[i], adModeBackup[i], SplashActivity.adModeBackup);
        }
    }

    @Test
    public void splashSetsUpPush() throws Exception {
        // Resetting these static fields first means the values asserted below were set by this
        // splash start.
        z3_2.g = null;
        z3_2.f = null;
        z3_2.appId = null;
        startSplash(() -> !prefs().getString("link1", "").isEmpty());
        assertEquals(y3_2.VERBOSE, z3_2.g);
        assertEquals(y3_2.NONE, z3_2.f);
        assertSame(app, z3_2.appContext);
        assertEquals("YOUR_ONESIGNAL_APP_ID", z3_2.appId);
    }
}
