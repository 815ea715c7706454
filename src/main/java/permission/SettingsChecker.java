package permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks the overlay permission (draw over other apps), which before API 23 is granted at install.
 */
public class SettingsChecker {

    private static SettingsChecker instance;

    public static SettingsChecker getInstance() {
        if (instance == null) {
            instance = new SettingsChecker();
        }
        return instance;
    }

    public boolean isEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
