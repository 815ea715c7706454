/*
 * Runs as a foreground service that, on each start command, reloads installed apps, waits for the
 * repository to finish fetching versions, marks each app's update status and posts update
 * notifications. onCreate registers a silent channel on Android O and later and calls
 * startForeground. onStartCommand observes allAppsData, whose changes call startPendingFetch,
 * which in turn observes the repository's fetching flag. Both observers are bound to this service
 * as owner and are removed before a new one is added, so repeated starts keep one observer per
 * source.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.list.AppInfo
import app.resources.MipmapIds
import app.update.versions.AppVersionRepository

class BackgroundNotificationService :
    NotificationLifecycleService("BackgroundIntentService") {


    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "my_service"
        val channelName = "My Background Service"
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        chan.lightColor = Color.BLUE
        // The channel is built with high importance but set to IMPORTANCE_NONE before it is
        // registered, so the registered channel is silent.
        chan.importance = NotificationManager.IMPORTANCE_NONE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }


    private fun startPendingFetch(list: ArrayList<AppInfo>) {

        Log.e("NotificationService", "pendingList ${list.size}")

        // Each call replaces the observer of the call before, so one list is checked. When
        // loading turns false, the versions have arrived: each listed app gets its latest version
        // and the notification is posted.
        AppVersionRepository.fetching.removeObservers(this)
        AppVersionRepository.fetching.observe(this) { isLoading ->

            Log.e("NotificationService", "isLoading $isLoading")
            // Only a false value runs the update pass, so emissions while still loading are
            // skipped.
            if (isLoading == false) {
                list.forEachIndexed { index, info ->
                    info.updateStatus = AppVersionRepository.updateVersionStatus(
                        info.packageName,
                        "DL_Update_Found",
                        index
                    )
                }
                val notificationHelper = NotificationHelper()
                notificationHelper.notifyUpdates(applicationContext, list)
            }
        }
        Log.e("NotificationService", list.size.toString())
    }


    override fun onCreate() {
        super.onCreate()
        // Below Android O notification channels do not exist, so the empty id goes unused there.
        val NOTIFICATION_CHANNEL_ID: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        val notification: Notification = notificationBuilder.setOngoing(true)
            .setSmallIcon(MipmapIds.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
        // Called in onCreate, before any start command is handled, with notification id 1.
        startForeground(1, notification)

    }



    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        println("MyAlarmReceiver.onReceive PendingNotificationService")

        // Each start command reloads and replaces the observer of the start before, so one data
        // change runs startPendingFetch once. If allAppsData is null, no notifications are posted.
        AppVersionRepository.loadInstalledApps(applicationContext)
        AppVersionRepository.allAppsData?.removeObservers(this)
        AppVersionRepository.allAppsData
            ?.observe(this) { value ->
                startPendingFetch(value)
            }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is started again.
        return START_NOT_STICKY
    }
}
