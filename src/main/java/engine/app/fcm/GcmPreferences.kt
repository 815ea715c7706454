package engine.app.fcm

import android.content.Context
import java.util.UUID

/**
 * Push registration values kept for the update-check request.
 */
class GcmPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE)

    /** The stored push id, "" while none. */
    val virtualGCMID: String
        get() = prefs.getString("virtual_gcm_id", "") ?: ""

    /** A random id made once and stored. */
    val uniqueId: String
        get() = prefs.getString("unique_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("unique_id", it).apply()
        }
}
