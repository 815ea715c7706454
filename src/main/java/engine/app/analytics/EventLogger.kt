@file:JvmName("EventLogger")

package engine.app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the event with its own name as both the parameter key and the value.
 */
fun Context.logEvent2(event2: String?) {
    logEventWithKeys(event2, null, null)
}

/**
 * A null event logs nothing. For example, ("open", null, null) logs "<prefix>_open" with the
 * parameter open=open.
 */
fun Context.logEventWithKeys(event2: String?, event2Key: String?, event2value: String?) {
    event2?.let {
        val event = EventPrefix.getPrefix() + "_" + event2

        var key = event2;
        if (event2Key != null)
            key = event2Key

        var value = key;
        if (event2value != null)
            value = event2value

        val bundle = Bundle()
        bundle.putString(key, value)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    }
}
