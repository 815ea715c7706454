/*
 * Reports connectivity from the active network; a missing service or no active network counts as
 * offline.
 */
package app.update.client.network

import android.content.Context
import android.net.ConnectivityManager

class NetworkChecker(private val context: Context) {

    /** True when the active network is connected. */
    fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
