/*
 * Completes the splash screen's config request. The Gson JsonObject is re-serialised and parsed
 * into an org.json JSONObject because applyRemoteConfig takes that type. On success, the fifty
 * AdConfig values are passed back to saveAdConfig, so what gets persisted is whatever AdConfig
 * holds after applyRemoteConfig returns. Every failure path calls loadAdConfig instead and skips
 * the save.
 */
package handlers;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.hd.quality.video.player.SplashActivity;

import config.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the remote ad config requested by SplashActivity. A body is copied into AdConfig and
 * saved to SharedPreferences; an error status, an unreadable body or a failed request restores the
 * last saved config instead. It does not navigate.
 */
public final class ConfigCallback implements Callback<JsonObject> {
    /**
     * Used only as the context argument of SplashActivity's load and save helpers.
     */
    public final Activity activity;

    public ConfigCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Retrofit gives a null body for a non-2xx status, so an error code takes the same path as
        // an empty response.
        JsonObject body = response.body();
        if (body == null) {
            SplashActivity.loadAdConfig(activity);
            return;
        }
        try {
            // A JSONException from parsing or from inside applyRemoteConfig falls back to the
            // saved config.
            SplashActivity.applyRemoteConfig(new JSONObject(body.toString()));
        } catch (JSONException e) {
            SplashActivity.loadAdConfig(activity);
            // The return skips saveAdConfig, so the stored values are not overwritten after a
            // parse failure.
            return;
        }
        // saveAdConfig takes these positionally in AdConfig's declaration order. Adding a key
        // means changing this call, that signature and AdConfig together, at the same position in
        // each.
        SplashActivity.saveAdConfig(activity,
                AdConfig.admobBanner,
                AdConfig.admobBanner1,
                AdConfig.admobBanner2,
                AdConfig.admobBanner3,
                AdConfig.admobBanner4,
                AdConfig.admobInter,
                AdConfig.admobInter1,
                AdConfig.admobInter2,
                AdConfig.admobInter3,
                AdConfig.admobInter4,
                AdConfig.admobInterVid,
                AdConfig.admobNative,
                AdConfig.admobNative1,
                AdConfig.admobNative2,
                AdConfig.admobNative3,
                AdConfig.admobNative4,
                AdConfig.admobReward,
                AdConfig.fbBanner,
                AdConfig.fbBanner1,
                AdConfig.fbBanner2,
                AdConfig.fbBanner3,
                AdConfig.fbBanner4,
                AdConfig.fbInter,
                AdConfig.fbInter1,
                AdConfig.fbInter2,
                AdConfig.fbInter3,
                AdConfig.fbInter4,
                AdConfig.fbReward,
                AdConfig.fbNative,
                AdConfig.fbNative1,
                AdConfig.fbNative2,
                AdConfig.fbNative3,
                AdConfig.fbNative4,
                AdConfig.fbNativeBanner,
                AdConfig.webLink,
                AdConfig.startApp,
                AdConfig.isUpdate,
                AdConfig.console,
                AdConfig.loaderSec,
                AdConfig.admobCount,
                AdConfig.fbCount,
                AdConfig.showAds,
                AdConfig.admobOpen,
                AdConfig.admobInterVid1,
                AdConfig.admobReward1,
                AdConfig.fbInterVid1,
                AdConfig.fbNativeBanner1,
                AdConfig.fbReward1,
                AdConfig.link,
                AdConfig.link1);
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // Covers transport failures such as a refused connection. AdsStartTest's stopped-port case
        // expects the saved values to be restored through this path.
        SplashActivity.loadAdConfig(activity);
    }
}
