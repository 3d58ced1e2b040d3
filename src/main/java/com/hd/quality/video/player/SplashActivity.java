/*
 * A splash screen that sets up push notifications, fetches a JSON ad configuration through
 * Retrofit, and posts an ActivityRunnable three seconds after each resume. The configuration lives
 * in static AdConfig fields. applyRemoteConfig fills them from a JSONObject, saveAdConfig writes
 * the same 50 keys to the "MyDataSp" preferences, and loadAdConfig reads them back with "" as the
 * default. ConfigCallback receives this activity and handles the network reply. adMode and
 * adModeBackup are chosen in onCreate from AdConfig.startApp before that reply can arrive.
 */
package com.hd.quality.video.player;

import config.AdConfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.hd.quality.video.player.AdsUtil.GetDataService;
import com.onesignal.y3_2;
import com.onesignal.z3_2;

import androidx.appcompat.app.AppCompatActivity;

import handlers.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tasks.ActivityRunnable;


public class SplashActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread. Removing with a
     * null token clears every pending callback and message on this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static and built only once per process. Later onCreate calls reuse it, so its base URL stays
     * the one decoded the first time, even though urlBuilder is rebuilt each time.
     */
    public static Retrofit retrofit;
    /**
     * Static, so the value survives across activity instances. It changes only when startApp is ""
     * or one of "1" to "5".
     */
    public static int adMode = 2;
    public static int adModeBackup = 2;
    public static StringBuilder urlBuilder;
    public static String applovinBannerUnitId = "123";
    public static String applovinInterstitialUnitId = "123";
    public static String maxNativeAdUnitId = "123";

    // Called when the activity is about to be destroyed
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing here stops the queued runnable from firing after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    // Called when the activity is about to go into the background
    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling on pause means a return to the foreground starts the full 3000 ms wait again
        // from onResume.
        handler.removeCallbacksAndMessages(null);
    }

    // Called when the activity is going to return to the foreground
    @Override
    public final void onResume() {
        super.onResume();
        // Each resume posts a fresh runnable with this activity and code 28, delayed 3000 ms. The
        // pause and destroy handlers keep more than one from piling up.
        handler.postDelayed(new ActivityRunnable(this, 28), 3000);
    }

    // Called when the user presses the back button
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first. The pending runnable is then dropped so it does not fire
        // after leaving.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp);

        // Initialize OneSignal for push notifications
        z3_2.g = y3_2.VERBOSE;
        z3_2.f = y3_2.NONE;
        z3_2.y(this);
        z3_2.M("YOUR_ONESIGNAL_APP_ID");


        // A new builder is made on every onCreate, but its text is used only when retrofit is
        // still null.
        urlBuilder = new StringBuilder();

        // Build the lookup table: the fixed prefix followed by the characters 161 to 320
        String table = ")(*&^%$#~!";
        for (int i = 1; i <= 160; i++) {
            // Each pass copies the whole string to append one character with code i + 160.
            table = new StringBuilder(table).append((char) (i + 160)).toString();
        }
        // Map each encoded character through the table onto the alphabet
        String decoded = "";
        // The index runs from 0 through 37, so 38 encoded characters yield 38 output characters.
        for (int i = 0; i <= 37; i++) {
            // Takes the i-th character of the encoded literal. indexOf returns its first position
            // in the table, or -1 if absent, and -1 makes the substring call below throw
            // StringIndexOutOfBoundsException.
            int index = table.indexOf("\u00c2\u00ce\u00ce\u00ca\u00cd\u00d6\u00d7\u00d7\u00ce\u00bf\u00bb\u00c7\u00c0\u00c9\u00cc\u00be\u00cc\u00bf\u00bb\u00c7((\u00d8\u00bd\u00c9\u00c7\u00d7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7"
                    .substring(i, i + 1).charAt(0));
            // The alphabet string is indexed by that same position, one character per pass.
            decoded = new StringBuilder(decoded)
                    .append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz@:/.=?_"
                    .substring(index, index + 1)).toString();
        }
        // The decoded text becomes the Retrofit base URL.
        urlBuilder.append(decoded);


        // Build the base URL using Retrofit and add a JSON converter
        if (retrofit == null) {
            // Retrofit rejects a base URL that is not a valid http or https URL, or whose path
            // does not end in '/'. Gson converts the response body.
            retrofit = new Retrofit.Builder()
                    .baseUrl(urlBuilder.toString())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // create returns an implementation of the GetDataService interface. enqueue sends the
        // request asynchronously, and on Android the callback is delivered on the main thread.
        GetDataService service = retrofit.create(GetDataService.class);
        service.getJson().enqueue(new ConfigCallback(this));



        // This check runs while onCreate still holds the main thread, so ConfigCallback cannot
        // have run yet. startApp is therefore whatever AdConfig held before this request.
        if (AdConfig.startApp.equals("")) {
            adMode = 2;
            adModeBackup = 2;
        } else if (AdConfig.startApp.equals("1") || AdConfig.startApp.equals("2") || AdConfig.startApp.equals("3") || AdConfig.startApp.equals("4")|| AdConfig.startApp.equals("5")){
            // parseInt cannot fail here because the string matched one of the five digits above.
            adMode = Integer.parseInt(AdConfig.startApp);
            adModeBackup = Integer.parseInt(AdConfig.startApp);
        }
    }



    // Function to save ad-related data to shared preferences
    public static void saveAdConfig(Activity activity,
                                    String admob_banner, // Banner ad data from admob
                                    String admob_banner1,
                                    String admob_banner2,
                                    String admob_banner3,
                                    String admob_banner4,
                                    String admob_inter, // Interstitial ad data from admob
                                    String admob_inter1,
                                    String admob_inter2,
                                    String admob_inter3,
                                    String admob_inter4,
                                    String admob_intervid, // Interstitial video ad data from admob
                                    String admob_native, // Native ad data from admob
                                    String admob_native1,
                                    String admob_native2,
                                    String admob_native3,
                                    String admob_native4,
                                    String admob_reward, // Reward ad data from admob
                                    String fb_banner, // Banner ad data from Facebook
                                    String fb_banner1,
                                    String fb_banner2,
                                    String fb_banner3,
                                    String fb_banner4,
                                    String fb_inter, // Interstitial ad data from Facebook
                                    String fb_inter1,
                                    String fb_inter2,
                                    String fb_inter3,
                                    String fb_inter4,
                                    String fb_reward, // Reward ad data from Facebook
                                    String fb_native, // Native ad data from Facebook
                                    String fb_native1,
                                    String fb_native2,
                                    String fb_native3,
                                    String fb_native4,
                                    String fb_nativebanner, // Native ad banner data from Facebook
                                    String web_link,
                                    String startapp,
                                    String isupdate,
                                    String console,
                                    String loadersec,
                                    String admob_count,
                                    String fb_count,
                                    String show_ads,
                                    String admob_open,
                                    String admob_intervid1,
                                    String admob_reward1,
                                    String fb_intervid1,
                                    String fb_nativebanner1,
                                    String fb_reward1,
                                    String link,
                                    String link1) {

        // Get shared preferences and edit them to store the provided data
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyDataSp", Context.MODE_PRIVATE).edit();
        // Each parameter is stored under the JSON key of the same name, the same key set
        // applyRemoteConfig reads and loadAdConfig restores. Passing null to putString removes
        // that key, so loadAdConfig later returns "" for it.
        editor.putString("admob_banner", admob_banner);
        editor.putString("admob_banner1", admob_banner1);
        editor.putString("admob_banner2", admob_banner2);
        editor.putString("admob_banner3", admob_banner3);
        editor.putString("admob_banner4", admob_banner4);
        editor.putString("admob_inter", admob_inter);
        editor.putString("admob_inter1", admob_inter1);
        editor.putString("admob_inter2", admob_inter2);
        editor.putString("admob_inter3", admob_inter3);
        editor.putString("admob_inter4", admob_inter4);
        editor.putString("admob_intervid", admob_intervid);
        editor.putString("admob_native", admob_native);
        editor.putString("admob_native1", admob_native1);
        editor.putString("admob_native2", admob_native2);
        editor.putString("admob_native3", admob_native3);
        editor.putString("admob_native4", admob_native4);
        editor.putString("admob_reward", admob_reward);
        editor.putString("fb_banner", fb_banner);
        editor.putString("fb_banner1", fb_banner1);
        editor.putString("fb_banner2", fb_banner2);
        editor.putString("fb_banner3", fb_banner3);
        editor.putString("fb_banner4", fb_banner4);
        editor.putString("fb_inter", fb_inter);
        editor.putString("fb_inter1", fb_inter1);
        editor.putString("fb_inter2", fb_inter2);
        editor.putString("fb_inter3", fb_inter3);
        editor.putString("fb_inter4", fb_inter4);
        editor.putString("fb_reward", fb_reward);
        editor.putString("fb_native", fb_native);
        editor.putString("fb_native1", fb_native1);
        editor.putString("fb_native2", fb_native2);
        editor.putString("fb_native3", fb_native3);
        editor.putString("fb_native4", fb_native4);
        editor.putString("fb_nativebanner", fb_nativebanner);
        // This stored web_link is what PolicyActivity loads, once loadAdConfig has copied it into
        // AdConfig.webLink.
        editor.putString("web_link", web_link);
        editor.putString("startapp", startapp);
        editor.putString("isupdate", isupdate);
        editor.putString("console", console);
        editor.putString("loadersec", loadersec);
        editor.putString("admob_count", admob_count);
        editor.putString("fb_count", fb_count);
        editor.putString("show_ads", show_ads);
        editor.putString("admob_open", admob_open);
        editor.putString("admob_intervid1", admob_intervid1);
        editor.putString("admob_reward1", admob_reward1);
        editor.putString("fb_intervid1", fb_intervid1);
        editor.putString("fb_nativebanner1", fb_nativebanner1);
        editor.putString("fb_reward1", fb_reward1);
        editor.putString("link", link);
        // apply, below, updates the in-memory preferences at once and writes to disk in the
        // background without reporting the result.
        editor.putString("link1", link1);

        // Apply the changes to shared preferences
        editor.apply();
    }
    /**
     * Copies the 50 JSON keys into AdConfig in a fixed order. getString throws JSONException for a
     * missing key, and all the assignments share one try block. A missing key therefore stops the
     * copy: fields assigned earlier keep their new values, and later ones keep their old values.
     */
    public static void applyRemoteConfig(JSONObject jsonString){
        try {
            // The key order matches saveAdConfig and loadAdConfig, which makes one key's handling
            // easy to compare across the three methods.
            AdConfig.admobBanner = jsonString.getString("admob_banner");
            AdConfig.admobBanner1 = jsonString.getString("admob_banner1");
            AdConfig.admobBanner2 = jsonString.getString("admob_banner2");
            AdConfig.admobBanner3 = jsonString.getString("admob_banner3");
            AdConfig.admobBanner4 = jsonString.getString("admob_banner4");
            AdConfig.admobInter = jsonString.getString("admob_inter");
            AdConfig.admobInter1 = jsonString.getString("admob_inter1");
            AdConfig.admobInter2 = jsonString.getString("admob_inter2");
            AdConfig.admobInter3 = jsonString.getString("admob_inter3");
            AdConfig.admobInter4 = jsonString.getString("admob_inter4");
            AdConfig.admobInterVid = jsonString.getString("admob_intervid");
            AdConfig.admobNative = jsonString.getString("admob_native");
            AdConfig.admobNative1 = jsonString.getString("admob_native1");
            AdConfig.admobNative2 = jsonString.getString("admob_native2");
            AdConfig.admobNative3 = jsonString.getString("admob_native3");
            AdConfig.admobNative4 = jsonString.getString("admob_native4");
            AdConfig.admobReward = jsonString.getString("admob_reward");
            AdConfig.fbBanner = jsonString.getString("fb_banner");
            AdConfig.fbBanner1 = jsonString.getString("fb_banner1");
            AdConfig.fbBanner2 = jsonString.getString("fb_banner2");
            AdConfig.fbBanner3 = jsonString.getString("fb_banner3");
            AdConfig.fbBanner4 = jsonString.getString("fb_banner4");
            AdConfig.fbInter = jsonString.getString("fb_inter");
            AdConfig.fbInter1 = jsonString.getString("fb_inter1");
            AdConfig.fbInter2 = jsonString.getString("fb_inter2");
            AdConfig.fbInter3 = jsonString.getString("fb_inter3");
            AdConfig.fbInter4 = jsonString.getString("fb_inter4");
            AdConfig.fbReward = jsonString.getString("fb_reward");
            AdConfig.fbNative = jsonString.getString("fb_native");
            AdConfig.fbNative1 = jsonString.getString("fb_native1");
            AdConfig.fbNative2 = jsonString.getString("fb_native2");
            AdConfig.fbNative3 = jsonString.getString("fb_native3");
            AdConfig.fbNative4 = jsonString.getString("fb_native4");
            AdConfig.fbNativeBanner = jsonString.getString("fb_nativebanner");
            AdConfig.webLink = jsonString.getString("web_link");
            // startApp set here is read by onCreate only on a later run, since the adMode choice
            // in onCreate happens before this callback.
            AdConfig.startApp = jsonString.getString("startapp");
            AdConfig.isUpdate = jsonString.getString("isupdate");
            AdConfig.console = jsonString.getString("console");
            AdConfig.loaderSec = jsonString.getString("loadersec");
            AdConfig.admobCount = jsonString.getString("admob_count");
            AdConfig.fbCount = jsonString.getString("fb_count");
            AdConfig.showAds = jsonString.getString("show_ads");
            AdConfig.admobOpen = jsonString.getString("admob_open");
            AdConfig.admobInterVid1 = jsonString.getString("admob_intervid1");
            AdConfig.admobReward1 = jsonString.getString("admob_reward1");
            AdConfig.fbInterVid1 = jsonString.getString("fb_intervid1");
            AdConfig.fbNativeBanner1 = jsonString.getString("fb_nativebanner1");
            AdConfig.fbReward1 = jsonString.getString("fb_reward1");
            AdConfig.link = jsonString.getString("link");
            AdConfig.link1 = jsonString.getString("link1");

        } catch (JSONException e) {
            // The exception is only printed and not rethrown, so the caller cannot tell a partial
            // copy from a full one.
            e.printStackTrace();
        }

    }


    // Function to load ad-related data from shared preferences
    public static void loadAdConfig(Activity activity) {
        // Opens the same "MyDataSp" file, in private mode, that saveAdConfig writes.
        SharedPreferences prefs = activity.getSharedPreferences("MyDataSp", Context.MODE_PRIVATE);

        // Each absent key yields "". After this call no field is null, and a never-saved startApp
        // sends onCreate down its "" branch.
        AdConfig.admobBanner = prefs.getString("admob_banner", "");
        AdConfig.admobBanner1 = prefs.getString("admob_banner1", "");
        AdConfig.admobBanner2 = prefs.getString("admob_banner2", "");
        AdConfig.admobBanner3 = prefs.getString("admob_banner3", "");
        AdConfig.admobBanner4 = prefs.getString("admob_banner4", "");
        AdConfig.admobInter = prefs.getString("admob_inter", "");
        AdConfig.admobInter1 = prefs.getString("admob_inter1", "");
        AdConfig.admobInter2 = prefs.getString("admob_inter2", "");
        AdConfig.admobInter3 = prefs.getString("admob_inter3", "");
        AdConfig.admobInter4 = prefs.getString("admob_inter4", "");
        AdConfig.admobInterVid = prefs.getString("admob_intervid", "");
        AdConfig.admobNative = prefs.getString("admob_native","");
        AdConfig.admobNative1 = prefs.getString("admob_native1","");
        AdConfig.admobNative2 = prefs.getString("admob_native2","");
        AdConfig.admobNative3 = prefs.getString("admob_native3","");
        AdConfig.admobNative4 = prefs.getString("admob_native4","");
        AdConfig.admobReward = prefs.getString("admob_reward","");
        AdConfig.fbBanner = prefs.getString("fb_banner","");
        AdConfig.fbBanner1 = prefs.getString("fb_banner1","");
        AdConfig.fbBanner2 = prefs.getString("fb_banner2","");
        AdConfig.fbBanner3 = prefs.getString("fb_banner3","");
        AdConfig.fbBanner4 = prefs.getString("fb_banner4","");
        AdConfig.fbInter = prefs.getString("fb_inter","");
        AdConfig.fbInter1 = prefs.getString("fb_inter1","");
        AdConfig.fbInter2 = prefs.getString("fb_inter2","");
        AdConfig.fbInter3 = prefs.getString("fb_inter3","");
        AdConfig.fbInter4 = prefs.getString("fb_inter4","");
        AdConfig.fbReward = prefs.getString("fb_reward","");
        AdConfig.fbNative = prefs.getString("fb_native","");
        AdConfig.fbNative1 = prefs.getString("fb_native1","");
        AdConfig.fbNative2 = prefs.getString("fb_native2","");
        AdConfig.fbNative3 = prefs.getString("fb_native3","");
        AdConfig.fbNative4 = prefs.getString("fb_native4","");
        AdConfig.fbNativeBanner = prefs.getString("fb_nativebanner","");
        // An absent web_link makes webLink "", which is the address PolicyActivity then hands to
        // loadUrl.
        AdConfig.webLink = prefs.getString("web_link","");
        AdConfig.startApp = prefs.getString("startapp","");
        AdConfig.isUpdate = prefs.getString("isupdate","");
        AdConfig.console = prefs.getString("console","");
        AdConfig.loaderSec = prefs.getString("loadersec","");
        AdConfig.admobCount = prefs.getString("admob_count","");
        AdConfig.fbCount = prefs.getString("fb_count","");
        AdConfig.showAds = prefs.getString("show_ads","");
        AdConfig.admobOpen = prefs.getString("admob_open","");
        AdConfig.admobInterVid1 = prefs.getString("admob_intervid1","");
        AdConfig.admobReward1 = prefs.getString("admob_reward1","");
        AdConfig.fbInterVid1 = prefs.getString("fb_intervid1","");
        AdConfig.fbNativeBanner1 = prefs.getString("fb_nativebanner1","");
        AdConfig.fbReward1 = prefs.getString("fb_reward1","");
        AdConfig.link = prefs.getString("link","");
        // Unlike applyRemoteConfig, this method cannot stop part way. Every field is overwritten,
        // with "" for each key not found.
        AdConfig.link1 = prefs.getString("link1","");

    }
}
