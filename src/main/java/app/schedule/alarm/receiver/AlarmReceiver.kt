package app.schedule.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.notification.BackgroundNotificationService
import com.zennolin.suui.fragments.AppPreferences

/**
 * Fired by the repeating alarm that SplashActivityV3.setAlarm sets. Starts the background check
 * when the settings switch is on and the interval chosen there has passed since the last run.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val preferences = AppPreferences(context)
        val now = System.currentTimeMillis()
        if (preferences.isChecked() && now - preferences.getNotification() >= preferences.getTime()) {
            preferences.setNotification(now)
            ContextCompat.startForegroundService(context, Intent(context, BackgroundNotificationService::class.java))
        }
    }
}
