/*
 * Holds process-wide mutable state as public static strings that any class reads and assigns
 * directly, with no accessor or locking, so every screen sees the latest assignment. The first
 * fifty fields are exactly the values ConfigCallback passes to SplashActivity.saveAdConfig, in the
 * same order as that argument list. The four declared after them are not among those arguments, so
 * ConfigCallback does not persist them.
 */
package config;

/**
 * Ad unit ids and app settings fetched from the config server (SplashActivity.applyRemoteConfig)
 * or restored from SharedPreferences (SplashActivity.loadAdConfig). Every field starts as "", never
 * null, because the readers call equals/isEmpty before any config has arrived.
 */
public class AdConfig {
    /**
     * Starts the block of fifty values passed in this order to saveAdConfig. The splash test pairs
     * them with the server's snake_case keys, such as admob_banner for admobBanner, fb_native2 for
     * fbNative2 and admob_open for admobOpen.
     */
    public static String admobBanner = "";
    public static String admobBanner1 = "";
    public static String admobBanner2 = "";
    public static String admobBanner3 = "";
    public static String admobBanner4 = "";
    public static String admobInter = "";
    public static String admobInter1 = "";
    public static String admobInter2 = "";
    public static String admobInter3 = "";
    public static String admobInter4 = "";
    public static String admobInterVid = "";
    public static String admobNative = "";
    public static String admobNative1 = "";
    public static String admobNative2 = "";
    public static String admobNative3 = "";
    public static String admobNative4 = "";
    public static String admobReward = "";
    public static String fbBanner = "";
    public static String fbBanner1 = "";
    public static String fbBanner2 = "";
    public static String fbBanner3 = "";
    public static String fbBanner4 = "";
    public static String fbInter = "";
    public static String fbInter1 = "";
    public static String fbInter2 = "";
    public static String fbInter3 = "";
    public static String fbInter4 = "";
    public static String fbReward = "";
    public static String fbNative = "";
    public static String fbNative1 = "";
    public static String fbNative2 = "";
    public static String fbNative3 = "";
    public static String fbNative4 = "";
    public static String fbNativeBanner = "";
    public static String webLink = "";
    public static String startApp = "";
    public static String isUpdate = "";
    public static String console = "";
    public static String loaderSec = "";
    public static String admobCount = "";
    public static String fbCount = "";
    public static String showAds = "";
    public static String admobOpen = "";
    public static String admobInterVid1 = "";
    public static String admobReward1 = "";
    public static String fbInterVid1 = "";
    public static String fbNativeBanner1 = "";
    public static String fbReward1 = "";
    /**
     * Last value passed to saveAdConfig, so the splash tests wait for a non-empty "link1"
     * preference as their sign that the save has run.
     */
    public static String link = "";
    public static String link1 = "";

    // Not written by the config fetch: "" means Facebook first, no AppLovin and no status dialog.
    public static String primaryAdNetwork = "";
    /**
     * Like primaryAdNetwork, these three are not arguments of saveAdConfig, so ConfigCallback
     * never saves them.
     */
    public static String applovinId = "";
    public static String applovinNativeId = "";
    public static String appStatus = "";
}
