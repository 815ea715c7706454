package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch state: first run, and whether the launch full ad may show (once the permission step was
 * handled, as FcmSettings stores it).
 */
public class LaunchPreference {
    private static final String KEY_FIRST_TIME = "first_time";
    private final SharedPreferences preferences;

    public LaunchPreference(Context context) {
        preferences = context.getSharedPreferences(FcmSettings.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFirstTime() {
        return preferences.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }

    public boolean shouldShowLaunchAds() {
        return preferences.getBoolean(FcmSettings.KEY_PERMISSIONS_HANDLED, false);
    }
}
