/*
 * Context extensions that send one Firebase Analytics event named EventPrefix.getPrefix() + "_" +
 * eventName, with one string parameter. A null event name sends nothing.
 */
@file:JvmName("EventLogger")

package engine.app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun Context.logEvent(eventName: String?) {
    logEventWithKeys(eventName, null, null)
}

fun Context.logEventWithKeys(eventName: String?, eventKey: String?, eventValue: String?) {
    eventName?.let {
        val event = EventPrefix.getPrefix() + "_" + eventName

        // The key defaults to the event name and the value defaults to the key, so
        // logEvent("open") sends the parameter open=open.
        var key = eventName;
        if (eventKey != null)
            key = eventKey

        var value = key;
        if (eventValue != null)
            value = eventValue

        val bundle = Bundle()
        bundle.putString(key, value)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    }
}
