package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.hd.quality.video.player.SplashActivity;

import config.AdConfig;
import configserver.ConfigServer;
import mediastore.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hosts the app as the start command does: the manifest's Application, the startup provider, the
 * config server stand-in on 127.0.0.1 behind SplashActivity.retrofit, and the MediaStore stand-in on
 * a fresh copy of the test media (Movies/beach.mp4, Movies/city.mp4, Clips/tone.mkv). Resets the
 * app's static state and the stand-ins' fill switches before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ConfigServer server;
    protected File media;

    @Before
    public void startHost() throws Exception {
        for (Field field : AdConfig.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.set(null, "");
            }
        }
        SplashActivity.adMode = 2;
        SplashActivity.adModeBackup = 2;
        admob.AdMobTestFill.fill = false;
        com.facebook.ads.FacebookTestFill.fill = false;
        com.applovin.mediation.MaxTestFill.fill = false;
        server = new ConfigServer();
        server.start(0);
        SplashActivity.retrofit = retrofit(server.baseUrl());
        media = temp.newFolder("media");
        for (String name : new String[]{"Movies/beach.mp4", "Movies/city.mp4", "Clips/tone.mkv"}) {
            File file = new File(media, name);
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/media/" + name)) {
                Files.copy(in, file.toPath());
            }
        }
        MediaStoreProvider.setFolder(media);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void stopHost() throws InterruptedException {
        // A config reply still on its way would land in the next test's main looper: let it arrive here.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) SplashActivity.retrofit.callFactory()).dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        server.stop();
        SplashActivity.retrofit = null;
    }

    /**
     * A Retrofit on baseUrl that calls back on the main looper, as Retrofit does on Android (on a plain
     * JVM it would call back on OkHttp's thread, racing the splash's onCreate).
     */
    protected static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    /** Lets the main looper's clock run for ms, in 10 ms steps, giving background threads real time too. */
    protected static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    /** The next activity the app started, created and resumed with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
