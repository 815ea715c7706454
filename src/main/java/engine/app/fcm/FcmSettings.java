package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Engine settings stored for the launch flow: whether the permission step was handled.
 */
public class FcmSettings {
    static final String PREFS = "engine_fcm";
    static final String KEY_PERMISSIONS_HANDLED = "permissions_handled";
    private final SharedPreferences preferences;

    public FcmSettings(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setPermissionsHandled(boolean handled) {
        preferences.edit().putBoolean(KEY_PERMISSIONS_HANDLED, handled).apply();
    }
}
