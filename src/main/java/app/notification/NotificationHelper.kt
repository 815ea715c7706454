/*
 * Turns a checked app list into one summary notification. It counts the rows whose update status
 * is set, differs from the installed version and is not the device-dependent marker, then posts a
 * tappable notice on its own channel. The class holds no state, so each call works the count out
 * again from the list it is given.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.list.AppInfo
import app.resources.MipmapIds
import appupdate.v2.SplashActivityV3

class NotificationHelper {

    /**
     * Posts one notification telling how many apps the list covers and how many of them already
     * have a newer version known. Tapping it opens the pending-updates screen.
     */
    fun notifyUpdates(context: Context, list: ArrayList<AppInfo>) {
        // Example: statuses null, "2.0" over installed "1.0", "1.0" over "1.0" and "Varies with
        // device" give 1 update.
        val updates = list.count {
            !it.updateStatus.isNullOrEmpty() && it.updateStatus != it.installedVersion && it.updateStatus != "Varies with device"
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; creating one again with the same id still leaves
        // a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "App updates", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val intent = Intent(context, SplashActivityV3::class.java)
        // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK makes the
        // splash screen the root of the task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("PARAM_FROM", true)
        intent.putExtra("PARAM_FROM_CALL_DORADO", "PARAM_FROM_CDO_PENDING")
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(MipmapIds.ic_launcher)
            .setContentTitle("$updates updates available")
            .setContentText("${list.size} apps checked, $updates with a newer version")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "app_updates"
        /**
         * A fixed id makes each post replace the previous summary instead of adding another.
         */
        const val NOTIFICATION_ID = 2
    }
}
