// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad for one placement. show reports displayed at once and dismissed later on the
 * main looper (the user closing it); a shown ad must be loaded again.
 */
public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        FacebookTestFill.load(this, listener, filled -> loaded = filled);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener target = listener;
        if (target != null) {
            target.onInterstitialDisplayed(this);
            FacebookTestFill.post(new Runnable() {
                @Override
                public void run() {
                    target.onInterstitialDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }

    /** The settings of one load. */
    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    /** Builds an InterstitialLoadAdConfig. */
    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
