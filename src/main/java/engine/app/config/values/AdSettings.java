/*
 * Static, process-wide ad settings shared through plain public fields: provider lists that
 * AdsManager sizes its chains by, fallback ad ids, in-house type and source per full-ad slot,
 * count thresholds and plan flags. Nothing here is synchronized or persisted, so values last only
 * for the process. AdsManager reads a list's size when a request starts, so entries added later
 * affect only later requests.
 */
package engine.app.config.values;

import android.content.Context;

import java.util.ArrayList;

import engine.app.config.model.AdConfig;

/**
 * Ad configuration read by AdsHelper, and the purchased-plan flags. The provider lists stay empty:
 * no ad-configuration server exists here, so every chain ends at once.
 */
public class AdSettings {
    public static ArrayList<AdConfig> BANNER_FOOTER_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> BANNER_HEADER_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> BANNER_LARGE_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> BANNER_RECTANGLE_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> NATIVE_LARGE_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> NATIVE_MEDIUM_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> FULL_ADS_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> LAUNCH_FULL_ADS_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> EXIT_FULL_ADS_PROVIDERS = new ArrayList<>();
    public static ArrayList<AdConfig> APP_OPEN_PROVIDERS = new ArrayList<>();

    // Fallback AdMob ids (Google's published test ad units).
    public static String DEFAULT_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String DEFAULT_LARGE_ID = "ca-app-pub-3940256099942544/2247696110";
    public static String DEFAULT_RECTANGLE_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String DEFAULT_NATIVE_MEDIUM_ID = "ca-app-pub-3940256099942544/2247696110";
    public static String DEFAULT_FULL_ADS_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Left null until assigned, so readers see null for each in-house type and source by default.
     */
    public static String FULL_ADS_INHOUSE_TYPE;
    public static String FULL_ADS_INHOUSE_SOURCE;
    public static String LAUNCH_FULL_ADS_INHOUSE_TYPE;
    public static String LAUNCH_FULL_ADS_INHOUSE_SOURCE;
    public static String EXIT_FULL_ADS_INHOUSE_TYPE;
    public static String EXIT_FULL_ADS_INHOUSE_SOURCE;

    /**
     * The thresholds are stored as strings, so any reader has to parse them into numbers before
     * comparing.
     */
    public static String FULL_ADS_NAVIGATION_INTERVAL = "3";
    public static String LAUNCH_FULL_ADS_START_COUNT = "2";
    public static String LAUNCH_FULL_ADS_MIN_COUNTER = "0";
    public static String EXIT_FULL_ADS_START_COUNT = "2";

    public static String showRemoveAds = "1";

    // Purchased plans; a completed purchase sets its flag.
    public static boolean pro, yearly, halfYear, quarterly, monthly, weekly;

    /**
     * Whether the user bought any plan.
     */
    public static boolean isProUser(Context context) {
        // True as soon as any one of the six flags is set; with all of them false the user counts
        // as not having bought a plan.
        return pro || yearly || halfYear || quarterly || monthly || weekly;
    }
}
