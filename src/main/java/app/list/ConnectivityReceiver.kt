package app.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.update.client.network.NetworkChecker
import app.update.versions.AppVersionRepository

/**
 * On a connectivity change with the network back, the version checks that failed are sent again.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkChecker(context).isOnline()) {
            AppVersionRepository.retryErrorApps(context)
        }
    }

}
