package com.hd.quality.video.player.AdsUtil;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A Retrofit GET whose query string fixes the package name. It returns a Call of JsonObject.
 */
public interface GetDataService {
    @GET("ads.php?pkg=com.hd.quality.video.player")
    Call<JsonObject> getJson();
}
