/*
 * Runs the background update check end to end. The alarm receiver may start the notification
 * service only when the notification switch is on and the chosen interval has passed since the
 * last notice. The service must then post a summary whose tap opens the splash screen with its
 * extras. Preferences are written through AppPreferences before each alarm, and the notification
 * is read only after the repository's fetching LiveData has settled.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.zennolin.suui.fragments.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.schedule.alarm.receiver.AlarmReceiver;
import app.update.versions.AppVersionRepository;
import appupdate.v2.SplashActivityV3;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCheckTest {

    private Application app;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        app = Host.platform();
        preferences = new AppPreferences(app);
    }

    /** The alarm fires; returns the service start it asked for, if any. */
    private Intent alarm() {
        // The same empty intent is sent every time, so any change in outcome comes from the stored
        // preferences.
        new AlarmReceiver().onReceive(app, new Intent());
        // getNextStartedService pops the queue, so each alarm() call sees only its own start, and
        // null means nothing was started.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void alarmStartsTheCheckThatNotifies() throws Exception {
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
        Host.install("com.example.music", "5.0.1", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        long now = System.currentTimeMillis();
        // 120000 ms is a two-minute interval.
        preferences.setTime(120000);
        preferences.setChecked(false);
        assertNull("switch off", alarm());
        preferences.setChecked(true);
        // 60000 ms ago is half of that interval, so the check must not start yet.
        preferences.setNotification(now - 60000);
        assertNull("interval not passed", alarm());
        // Exactly one interval ago counts as passed, so the comparison includes the boundary.
        preferences.setNotification(now - 120000);
        Intent start = alarm();
        assertEquals(BackgroundNotificationService.class.getName(), start.getComponent().getClassName());
        // The receiver records a new notice time of now or later, which restarts the interval.
        assertTrue(preferences.getNotification() >= now);

        ServiceController<BackgroundNotificationService> service =
                Robolectric.buildService(BackgroundNotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits up to 20 seconds for both the posted notification and fetching back at
        // false, so the text below is read after the check has finished.
        assertTrue(Host.waitFor(() -> shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID) != null
                && Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue()), 20000));
        Notification notification = shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID);
        // The list: the app itself, notes, chat and the updated system app music; the update server
        // has newer notes and music.
        assertEquals("4 apps checked, 2 with a newer version", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivityV3.class.getName(), tap.getComponent().getClassName());
        // The tap intent must carry both extras the splash screen receives from this notification.
        assertTrue(tap.getBooleanExtra("PARAM_FROM", false));
        assertEquals("PARAM_FROM_CDO_PENDING", tap.getStringExtra("PARAM_FROM_CALL_DORADO"));
        // Destroying the service here keeps it from reacting to the shared repository in later
        // tests.
        service.destroy(); // its observers on the repository's LiveData go with it
    }
}
