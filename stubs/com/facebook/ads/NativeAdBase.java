// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad for one placement. Its texts are there once it has loaded (null before).
 */
public abstract class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    NativeAdListener listener;
    final List<View> registeredViews = new ArrayList<>();
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        FacebookTestFill.load(this, listener, filled -> loaded = filled);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Nothing invalidates a loaded ad in the stand-in. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Detaches the ad from the views registered for clicks. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Test ad body" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    /** The settings of one load. */
    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    /** Builds a NativeLoadAdConfig. */
    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
