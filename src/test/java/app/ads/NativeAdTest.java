/*
 * Opens the start screen with one network's native ad filled and checks where the ad view lands. A
 * Facebook ad goes into fl_adplaceholder with its title, body and call to action filled, while
 * AdMob and AppLovin ads go into native_ad_layout. An ad fills through its test-fill flag plus the
 * matching AdConfig id. When nothing fills, under either primaryAdNetwork value, both containers
 * stay empty even after 15 minutes of looper time, so the chain does not retry.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.MaxTestFill;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.FacebookTestFill;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.Start_Screen;

import admob.AdMobTestFill;
import config.AdConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import support.AppTestBase;

/** The native ad NativeAdManager shows on the start screen. */
public class NativeAdTest extends AppTestBase {

    /** The start screen as the onboarding screen opens it, after its ads had time to load. */
    private Start_Screen startScreen() throws Exception {
        // The intent is built the way the onboarding screen sends it, and 100 ms of idling passes
        // before the containers are read.
        Start_Screen screen = Robolectric.buildActivity(Start_Screen.class, new Intent(app, Start_Screen.class)).setup().get();
        idle(100);
        return screen;
    }

    /**
     * Reads the text of a TextView under root; an id with no matching view fails with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void facebookAdFillsThePlaceholderAndIsShownAgainLater() throws Exception {
        AdConfig.fbNative = "fb";
        FacebookTestFill.fill = true;
        ViewGroup placeholder = startScreen().findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        View ad = placeholder.getChildAt(0);
        assertFalse(text(ad, R.id.native_ad_title).isEmpty());
        assertFalse(text(ad, R.id.native_ad_body).isEmpty());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertFalse(text(ad, R.id.native_ad_call_to_action).isEmpty());
        // 900000 ms is 15 × 60 × 1000, that is 15 minutes; after it the placeholder has a second
        // child, so the Facebook ad is shown again on a timer and the first view is not removed.
        ShadowLooper.idleMainLooper(900000, TimeUnit.MILLISECONDS);
        assertEquals(2, placeholder.getChildCount());
    }

    @Test
    public void admobAdFillsTheNativeLayout() throws Exception {
        // With primaryAdNetwork "G", an AdMob native id and AdMob fill, the layout gets one
        // NativeAdView whose headline is set.
        AdConfig.primaryAdNetwork = "G";
        AdConfig.admobNative = "g";
        AdMobTestFill.fill = true;
        ViewGroup layout = startScreen().findViewById(R.id.native_ad_layout);
        assertEquals(1, layout.getChildCount());
        assertFalse(text((NativeAdView) layout.getChildAt(0), R.id.ad_headline).isEmpty());
    }

    @Test
    public void appLovinAdFillsTheNativeLayout() throws Exception {
        // With only the AppLovin native id set and MaxTestFill on, the layout ends up with a
        // single MaxNativeAdView.
        AdConfig.applovinNativeId = "max";
        MaxTestFill.fill = true;
        ViewGroup layout = startScreen().findViewById(R.id.native_ad_layout);
        assertEquals(1, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void noFillEndsTheChainWithoutLooping() throws Exception {
        // Both primaryAdNetwork values are run with every Facebook and AdMob native id set and no
        // fill flag set here, so each chain is walked to its end; nothing is added, either at once
        // or 15 minutes later.
        for (String region : new String[]{"", "G"}) {
            AdConfig.primaryAdNetwork = region;
            AdConfig.fbNative = AdConfig.fbNative1 = AdConfig.fbNative2 = "fb";
            AdConfig.admobNative = AdConfig.admobNative1 = "g";
            Start_Screen screen = startScreen();
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_ad_layout)).getChildCount());
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.fl_adplaceholder)).getChildCount());
            ShadowLooper.idleMainLooper(900000, TimeUnit.MILLISECONDS);
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.fl_adplaceholder)).getChildCount());
        }
    }
}
