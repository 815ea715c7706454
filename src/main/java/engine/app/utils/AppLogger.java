/*
 * Sends a tag and message to the debug log.
 */
package engine.app.utils;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
