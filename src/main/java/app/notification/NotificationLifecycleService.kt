package app.notification

import android.content.Intent
import androidx.lifecycle.LifecycleService

/**
 * Base of the background services: a LifecycleService (so it can observe LiveData) that hands
 * each start to onHandleIntent, in the manner of an IntentService of the given name.
 */
open class NotificationLifecycleService(val name: String) : LifecycleService() {

    open fun onHandleIntent(intent: Intent?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        onHandleIntent(intent)
        return START_NOT_STICKY
    }
}
