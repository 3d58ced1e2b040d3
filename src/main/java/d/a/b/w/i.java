/*
 * Turns an HTTP response for a remote ad configuration into stored settings. l decodes the raw
 * body into a String and, when headers exist, builds a cache entry from the Date, Cache-Control,
 * Expires, Last-Modified and ETag headers. c takes the String body and reads the listener under
 * the lock p. It then clears the adview table and copies each element of the JSON "message" array
 * into the static AdConfig fields and into a new database row. A JSON failure is reported to the
 * SplashActivity held by the listener.
 */
package d.a.b.w;

import android.database.sqlite.SQLiteOpenHelper;

import com.hd.quality.video.player.Activity.SplashActivity;

import d.a.b.l;
import d.a.b.n;
import d.a.b.p;
import d.ads.core.remote.config.listener.AdConfigListener;
import d.ads.core.remote.config.model.AdConfig;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class i extends n {

    /**
     * Lock object; c reads q only while holding it.
     */
    public final Object p = new Object();

    /**
     * Listener to call when the request succeeds, may be null
     */
    public p.b_2<String> q;

    /**
     * method, url and errorListener go to the superclass n; only the success listener is kept
     * here, in q.
     */
    public i(int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.q = listener;
    }

    /**
     * Parses the ad configuration from the response body into the static config
     * and stores it in the database.
     * If there is no listener, it does nothing.
     *
     * @param o HTTP response body
     */
    @Override
    public void c(Object o) {
        // The argument must be a String, or this cast throws before any other work.
        String response = (String) o;
        p.b_2<String> listener1;
        // Copying q into a local under the lock means the null check and the later use see the
        // same listener, even if q changes meanwhile.
        synchronized (p) {
            listener1 = q;
        }

        if (listener1 != null) {
            JSONArray arr = null;
            // The listener must be an AdConfigListener. Its activity field supplies both the
            // database helper and the failure callback used below.
            AdConfigListener adConfigListener = (AdConfigListener) listener1;
            try {

                JSONObject jsonObject = new JSONObject(response);
                arr = jsonObject.getJSONArray("message");
                SQLiteOpenHelper dbHelper = adConfigListener.activity.dbHelper;
                try {
                    // The table is emptied before any parsing of elements, and a failed delete is
                    // ignored. So a later JSONException leaves only the rows inserted before it.
                    dbHelper.getWritableDatabase().execSQL("delete from adview");
                } catch (Exception e) {
                }
                // Each element overwrites every static field and inserts one row. With two
                // elements, AdConfig ends with the second element's values and the table holds two
                // rows. An empty array clears the table, leaves AdConfig unchanged and inserts
                // nothing.
                for (int i = 0; i < arr.length(); i++) {

                    JSONObject object = arr.getJSONObject(i);
                    // getString throws JSONException when a key is absent, so every key below must
                    // be present in every element or the catch path runs.
                    AdConfig.admobBanner = object.getString("admob_banner");

                    AdConfig.admobInter = object.getString("admob_inter");

                    AdConfig.admobBanner1 = object.getString("admob_banner1");

                    AdConfig.admobInter1 = object.getString("admob_inter1");

                    AdConfig.admobIntervid = object.getString("admob_intervid");

                    AdConfig.admobNative = object.getString("admob_native");

                    AdConfig.admobReward = object.getString("admob_reward");

                    AdConfig.fbBanner = object.getString("fb_banner");

                    AdConfig.fbInter = object.getString("fb_inter");

                    AdConfig.fbBanner1 = object.getString("fb_banner1");

                    AdConfig.fbInter1 = object.getString("fb_inter1");

                    AdConfig.fbReward = object.getString("fb_reward");

                    AdConfig.fbNative = object.getString("fb_native");

                    AdConfig.fbNativeBanner = object.getString("fb_nativebanner");

                    AdConfig.webLink = object.getString("web_link");

                    AdConfig.startApp = object.getString("startapp");

                    AdConfig.isUpdate = object.getString("isupdate");

                    AdConfig.console = object.getString("console");

                    AdConfig.loaderSec = object.getString("loadersec");

                    AdConfig.admobInter2 = object.getString("admob_inter2");

                    AdConfig.admobInter3 = object.getString("admob_inter3");

                    AdConfig.admobInter4 = object.getString("admob_inter4");

                    AdConfig.admobBanner2 = object.getString("admob_banner2");

                    AdConfig.admobBanner3 = object.getString("admob_banner3");

                    AdConfig.admobBanner4 = object.getString("admob_banner4");

                    AdConfig.admobNative1 = object.getString("admob_native1");

                    AdConfig.admobNative2 = object.getString("admob_native2");

                    AdConfig.admobNative3 = object.getString("admob_native3");

                    AdConfig.admobNative4 = object.getString("admob_native4");

                    AdConfig.fbInter2 = object.getString("fb_inter2");

                    AdConfig.fbInter3 = object.getString("fb_inter3");

                    AdConfig.fbInter4 = object.getString("fb_inter4");

                    AdConfig.fbBanner2 = object.getString("fb_banner2");

                    AdConfig.fbBanner3 = object.getString("fb_banner3");

                    AdConfig.fbBanner4 = object.getString("fb_banner4");

                    AdConfig.fbNative1 = object.getString("fb_native1");

                    AdConfig.fbNative2 = object.getString("fb_native2");

                    AdConfig.fbNative3 = object.getString("fb_native3");

                    AdConfig.fbNative4 = object.getString("fb_native4");

                    AdConfig.admobCount = object.getString("admob_count");

                    AdConfig.fbCount = object.getString("fb_count");

                    AdConfig.showAds = object.getString("show_ads");

                    AdConfig.admobOpen = object.getString("admob_open");

                    AdConfig.admobIntervid1 = object.getString("admob_intervid1");

                    AdConfig.admobReward1 = object.getString("admob_reward1");

                    AdConfig.fbIntervid1 = object.getString("fb_intervid1");

                    AdConfig.fbNativeBanner1 = object.getString("fb_nativebanner1");

                    AdConfig.fbReward1 = object.getString("fb_reward1");

                    // These two are the last keys read for each element.
                    AdConfig.link = object.getString("link");
                    AdConfig.link1 = object.getString("link1");

                    // The arguments follow the same order as the reads above, so a new key needs a
                    // read, a field and a matching position in this call.
                    adConfigListener.activity.dbHelper.insertAdConfig(AdConfig.admobBanner,AdConfig.admobInter,AdConfig.admobBanner1,AdConfig.admobInter1,AdConfig.admobIntervid,AdConfig.admobNative,AdConfig.admobReward,AdConfig.fbBanner,AdConfig.fbInter,AdConfig.fbBanner1,AdConfig.fbInter1,AdConfig.fbReward,AdConfig.fbNative,AdConfig.fbNativeBanner,AdConfig.webLink,AdConfig.startApp,AdConfig.isUpdate,AdConfig.console,AdConfig.loaderSec,AdConfig.admobInter2,AdConfig.admobInter3,AdConfig.admobInter4,AdConfig.admobBanner2,AdConfig.admobBanner3,AdConfig.admobBanner4,AdConfig.admobNative1,AdConfig.admobNative2,AdConfig.admobNative3,AdConfig.admobNative4,AdConfig.fbInter2,AdConfig.fbInter3,AdConfig.fbInter4,AdConfig.fbBanner2,AdConfig.fbBanner3,AdConfig.fbBanner4,AdConfig.fbNative1,AdConfig.fbNative2,AdConfig.fbNative3,AdConfig.fbNative4,AdConfig.admobCount,AdConfig.fbCount,AdConfig.showAds,AdConfig.admobOpen,AdConfig.admobIntervid1,AdConfig.admobReward1,AdConfig.fbIntervid1,AdConfig.fbNativeBanner1,AdConfig.fbReward1,AdConfig.link,AdConfig.link1);



                }
            } catch (JSONException e) {
                // Reached when the body is not a JSON object, "message" is missing or not an
                // array, or any element lacks a key. The failure callback runs after any earlier
                // inserts.
                SplashActivity activity = adConfigListener.activity;
                ((SplashActivity) activity).onConfigLoadFailed();

                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the body with the charset named in the headers and builds a cache
     * entry from the caching headers. The cache entry is null when there are no
     * headers or caching is forbidden.
     *
     * @param response Response from the network
     * @return The parsed response
     */
    @Override
    public p<String> l(l response) {
        String parsed;
        try {
            // The value c.u.a.G returns for the headers is used as the charset name. An
            // unsupported name falls back to the platform default charset.
            parsed = new String(response.a, c.u.a.G(response.b));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.a);
        }

        // Taken once, so both expiry times below share the same base.
        long now = System.currentTimeMillis();

        // Stays null when the response has no header map. The parsed body is still returned in
        // that case.
        d.a.b.b_2.a cacheEntry = null;
        Map<String, String> headers = response.b;
        if (headers != null) {
            // Every time value defaults to 0, so an absent header leaves its field at 0 in the
            // entry.
            long serverDate = 0;
            long lastModified = 0;
            long serverExpires = 0;
            long softExpire = 0;
            long finalExpire = 0;
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            boolean hasCacheControl = false;
            boolean mustRevalidate = false;

            String serverEtag = null;
            String headerValue;

            headerValue = headers.get("Date");
            if (headerValue != null) {
                serverDate = c.u.a.H(headerValue);
            }

            headerValue = headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                // Tokens are split on commas and trimmed. For example, "max-age=60,
                // must-revalidate" yields "max-age=60" and "must-revalidate".
                String[] tokens = headerValue.split(",", 0);
                for (String token : tokens) {
                    token = token.trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // A no-cache or no-store token returns at once with a null entry, even if
                        // earlier tokens were already parsed.
                        return new p<String>(parsed, null);
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=". A value that does not parse keeps the
                            // previous maxAge, initially 0.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate=".
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // This makes finalExpire equal softExpire, so no stale window is allowed.
                        mustRevalidate = true;
                    }
                }
            }

            headerValue = headers.get("Expires");
            if (headerValue != null) {
                serverExpires = c.u.a.H(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                lastModified = c.u.a.H(headerValue);
            }

            // Null when the header is absent.
            serverEtag = headers.get("ETag");

            // Cache-Control takes precedence over an Expires header, even if both exist and Expires
            // is more restrictive.
            if (hasCacheControl) {
                // Header ages are in seconds. With max-age=60 and stale-while-revalidate=30,
                // softExpire is now+60000 and finalExpire is now+90000. Cache-Control without
                // max-age gives softExpire = now.
                softExpire = now + maxAge * 1000;
                finalExpire = mustRevalidate
                        ? softExpire
                        : softExpire + staleWhileRevalidate * 1000;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Only the server's Date-to-Expires gap is applied to the local clock. Date 1000
                // and Expires 121000 give now+120000. If Expires is earlier than Date, or Date is
                // missing, both expiries stay 0.
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }

            // The entry is built whenever headers exist, even with zero expiries. It keeps the
            // undecoded bytes and the full header map.
            cacheEntry = new d.a.b.b_2.a();
            cacheEntry.a = response.a;
            cacheEntry.b = serverEtag;
            cacheEntry.f = finalExpire;
            cacheEntry.e = softExpire;
            cacheEntry.c = serverDate;
            cacheEntry.d = lastModified;
            cacheEntry.g = headers;
            // response.c is copied unchanged into the entry.
            cacheEntry.h = response.c;
        }

        // The decoded body is paired with the entry, which is null only when there were no
        // headers.
        return new p<String>(parsed, cacheEntry);
    }
}
