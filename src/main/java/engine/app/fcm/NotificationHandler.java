package engine.app.fcm;

import android.app.Activity;
import android.content.Intent;

import engine.app.analytics.EventLogger;

/**
 * Logs the click_type / click_value of the intent that opened the activity as an analytics event.
 */
public class NotificationHandler {

    public NotificationHandler(Activity activity) {
        Intent intent = activity.getIntent();
        EventLogger.logEventWithKeys(activity, "NOTIFICATION_CLICK", intent.getStringExtra("click_type"), intent.getStringExtra("click_value"));
    }
}
