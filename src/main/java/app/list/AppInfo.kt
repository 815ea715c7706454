package app.list

import android.graphics.drawable.Drawable

/**
 * One installed app. Only packageName and installedVersion travel in the version request; the
 * other fields are for the screens and are left out of the JSON.
 */
class AppInfo {
    var packageName: String = ""
    var installedVersion: String? = null

    @Transient var name: CharSequence? = null
    @Transient var latestVersion: String? = null
    @Transient var updateStatus: String? = null
    @Transient var size: Long = 0 // bytes
    @Transient var sizeText: String? = null // e.g. "1.5 KB"
    @Transient var lastModified: Long = 0
    @Transient var date: String? = null
    @Transient var icon: Drawable? = null
    @Transient var installed: Boolean = false
    /** A row is fetching until its version is known. */
    @Transient var isFetching: Boolean = true
}
