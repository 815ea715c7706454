// Stand-in for the Calldorado caller-ID SDK's entry point (com.calldorado.Calldorado), which is not
// served. Only the calls the app makes, under the names it calls them by.
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class Calldorado {

    public enum Condition { EULA, PRIVACY_POLICY }

    /** Called back with whether the app may draw overlays. */
    public interface OverlayCallback {
        void onResult(boolean granted);
    }

    /** Calls of o (start the add-on), p (ads off for a buyer) and c (open its settings), for a run to read. */
    public static int startCount, adsOffCount, settingsOpenCount;

    private static SharedPreferences conditions(Context context) {
        return context.getSharedPreferences("calldorado_conditions", Context.MODE_PRIVATE);
    }

    /** Stores the accepted conditions. */
    public static void a(Context context, HashMap<Condition, Boolean> accepted) {
        SharedPreferences.Editor editor = conditions(context).edit();
        for (Map.Entry<Condition, Boolean> entry : accepted.entrySet()) {
            editor.putBoolean(entry.getKey().name(), Boolean.TRUE.equals(entry.getValue()));
        }
        editor.apply();
    }

    /** Every condition, false until accepted. */
    public static Map<Condition, Boolean> f(Context context) {
        Map<Condition, Boolean> map = new HashMap<>();
        for (Condition condition : Condition.values()) {
            map.put(condition, conditions(context).getBoolean(condition.name(), false));
        }
        return map;
    }

    /** Whether the permission of the given settings screen is held; only the overlay screen is known here. */
    public static boolean h(Context context, String action) {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return false;
    }

    /** The overlay request: no system screen can be shown here, so it answers at once. */
    public static void i(Context context, OverlayCallback callback) {
        callback.onResult(h(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    public static void o(Context context) {
        startCount++;
    }

    public static void p(Context context) {
        adsOffCount++;
    }

    public static void c(Context context) {
        settingsOpenCount++;
    }
}
