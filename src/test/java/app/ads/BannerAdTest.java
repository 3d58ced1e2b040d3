/*
 * Runs the banner chain that fills the onboarding screen's adMobView11 container under different
 * AdConfig settings and counts the views left in it. When nothing fills, the chain leaves an AdMob
 * banner for admobBanner2 followed by an AppLovin MaxAdView. A filled Facebook banner is the only
 * child. A screen built directly ends with no view at all, or with a single Facebook view, so the
 * chain does not loop.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdView;
import com.facebook.ads.FacebookTestFill;
import com.hd.quality.video.player.R;
import com.hd.quality.video.player.SplashActivity;
import com.hd.quality.video.player.view.AllowAccessActivity;

import admob.AdMobBannerView;
import config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.AppTestBase;

/** The banner that BannerAdManager puts into adMobView11 of the onboarding screen. */
public class BannerAdTest extends AppTestBase {

    /** From the launcher: waits for the stored config, lets the caller change it, then opens the onboarding screen. */
    private AllowAccessActivity onboarding(Runnable configChange) throws Exception {
        // Launching through the splash lets the stored config load. The loop polls at most 1000
        // times, 10 ms apart (about 10 s), until link1 is non-empty, so the caller's change is
        // applied on top of the loaded values.
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 1000 && AdConfig.link1.isEmpty(); i++) {
            idle(10);
        }
        configChange.run();
        // 3000 ms is the splash delay, after which the onboarding screen must be the next
        // activity.
        idle(3000);
        return next(AllowAccessActivity.class);
    }

    @Test
    public void noFillWalksTheChainToAppLovin() throws Exception {
        AllowAccessActivity screen = onboarding(() -> AdConfig.applovinId = "max");
        idle(100);
        ViewGroup container = screen.findViewById(R.id.adMobView11);
        // There are two children: the AdMob banner for admobBanner2 stays as the first view, and a
        // MaxAdView is appended, 45sdp tall with a white background.
        assertEquals(2, container.getChildCount());
        assertEquals(AdConfig.admobBanner2, ((AdMobBannerView) container.getChildAt(0)).adUnitId);
        MaxAdView max = (MaxAdView) container.getChildAt(1);
        assertEquals(screen.getResources().getDimensionPixelSize(R.dimen._45sdp), max.getLayoutParams().height);
        assertEquals(Color.WHITE, ((ColorDrawable) max.getBackground()).getColor());
    }

    @Test
    public void filledFacebookBannerStays() throws Exception {
        AllowAccessActivity screen = onboarding(() -> FacebookTestFill.fill = true);
        idle(100);
        ViewGroup container = screen.findViewById(R.id.adMobView11);
        assertEquals(1, container.getChildCount());
        assertEquals(AdConfig.fbBanner, ((AdView) container.getChildAt(0)).placementId);
    }

    @Test
    public void chainEndsWithoutLooping() throws Exception {
        // Built directly without the splash; in this state the chain adds no view and stops.
        AllowAccessActivity screen = Robolectric.buildActivity(AllowAccessActivity.class).setup().get();
        idle(100);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.adMobView11)).getChildCount());

        // With primaryAdNetwork "G" and a Facebook banner id, the chain ends with exactly one
        // Facebook AdView rather than adding views again and again.
        AdConfig.primaryAdNetwork = "G";
        AdConfig.fbBanner = "fb";
        screen = Robolectric.buildActivity(AllowAccessActivity.class).setup().get();
        idle(100);
        ViewGroup container = screen.findViewById(R.id.adMobView11);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
