/*
 * Static helpers hold the ad engine's gates and counters, and instance methods build the user
 * actions. canShowAds needs the device online and a user who is not pro, and shouldShowBanner uses
 * that same gate. The launch count and the full-ad count are ints in one private preferences file
 * reached through prefs. shareApp, moreApps, sendFeedback and the terms line each start an intent
 * from the given activity.
 */
package engine.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.engine.res.R;
import engine.app.adshandler.AdsManager;
import app.update.client.network.NetworkChecker;
import engine.app.config.values.AdSettings;

/**
 * Ad-engine helpers: connectivity, whether ads may show, the stored launch and full-ad counts, and
 * the share / more apps / feedback / terms actions.
 */
public class AdsUtils {
    /**
     * Both counters share this one file, and each key must stay as it is: a renamed key reads as 0
     * for every existing install.
     */
    private static final String PREFS = "engine_ads";
    private static final String KEY_LAUNCH_COUNT = "app_launch_count";
    private static final String KEY_FULL_ADS_COUNT = "full_ads_count";

    public static boolean isNetworkConnected(Context context) {
        return new NetworkChecker(context).isOnline();
    }

    /** Online and not a plan buyer. */
    public static boolean canShowAds(Context context) {
        // The network check runs first, so the pro check is skipped when the device is offline;
        // either condition alone hides ads.
        return isNetworkConnected(context) && !AdSettings.isProUser(context);
    }

    public static boolean shouldShowBanner(Context context) {
        // Banners get no rule of their own beyond the shared gate.
        return canShowAds(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getAppLaunchCount(Context context) {
        // A fresh install, or cleared app data, reads 0.
        return prefs(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    public static void setAppLaunchCount(Context context, int count) {
        // The value is stored as given, so the caller does any incrementing, e.g.
        // setAppLaunchCount(ctx, getAppLaunchCount(ctx) + 1).
        prefs(context).edit().putInt(KEY_LAUNCH_COUNT, count).apply();
    }

    public static int getFullAdsCount(Context context) {
        return prefs(context).getInt(KEY_FULL_ADS_COUNT, 0);
    }

    public static void setFullAdsCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_FULL_ADS_COUNT, count).apply();
    }

    /** The number in the string, 0 when it holds none. */
    public static int toInt(String value) {
        // Whitespace is trimmed first, so " 12 " gives 12. Null fails on trim, and "1.5", "abc" or
        // a number beyond int range fail to parse; each of these gives 0.
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static String storeLink(Context context) {
        // The package name makes the link point at this app's own store page, e.g.
        // ...details?id=com.example.app.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, storeLink(activity));
        // The chooser lets the user pick any app that takes plain text.
        activity.startActivity(Intent.createChooser(send, "Share via"));
    }

    public void moreApps(Activity activity) {
        // With no app to handle the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.engine_more_apps_url))));
    }

    public void sendFeedback(Activity activity) {
        // The bare mailto: data limits handlers to mail apps and leaves the recipient empty, and
        // the subject carries the app's label.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        activity.startActivity(mail);
    }

    /** Shows or hides the terms line; a tap on it opens the terms. */
    public void setupTermsLayout(Activity activity, LinearLayout layout, boolean show) {
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The listener is set even while the layout is hidden, so it is already in place if a
        // later call shows the layout.
        layout.setOnClickListener(v -> AdsManager.getInstance().showTermsAndConditions(activity));
    }
}
