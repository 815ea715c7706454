/*
 * Launches the splash activity with the package's launcher intent and checks whether it waits at
 * its start screen or moves on. A first run shows the start layout and fills the saved download
 * and system lists off the main thread. It also schedules a repeating alarm. A start tap goes on
 * only once the checkbox is ticked, and it then stores the two accepted conditions and clears the
 * first-run flag. returningUser recreates that state. With it, the splash moves on by itself
 * within the 1600 ms of main-looper time each test allows.
 */
package appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.calldorado.Calldorado;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import engine.TransLaunchFullAdsActivity;
import engine.app.config.values.AdSettings;
import engine.app.fcm.FcmSettings;
import engine.app.fcm.LaunchPreference;
import new_ui.AskPermissionActivity;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityV3Test {
    private Application app;

    @Before
    public void setUp() {
        app = Host.platform();
        // All six static flags are cleared before each test, so every launch runs with each of
        // them false.
        AdSettings.pro = AdSettings.yearly = AdSettings.halfYear = AdSettings.quarterly = AdSettings.monthly = AdSettings.weekly = false;
    }

    private SplashActivityV3 launch() {
        // The launcher intent is the one the home screen would send, so the splash sees a plain
        // launch with no extras.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivityV3.class, launcher).setup().get();
    }

    /** Accepted conditions and a past first run, as the start tap leaves them. */
    public static void returningUser(Application app) {
        HashMap<Calldorado.Condition, Boolean> accepted = new HashMap<>();
        accepted.put(Calldorado.Condition.EULA, true);
        accepted.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.a(app, accepted);
        // Clearing the first-run flag alone is not enough. The test for unaccepted conditions
        // shows that the start screen still waits unless the conditions are accepted as well.
        new LaunchPreference(app).setFirstTime(false);
    }

    @Test
    public void firstRunWaitsForTheTickedStartTap() {
        Host.install("com.example.notes", "1.0", 0);
        // One user app, one updated system app and one plain system app: only the updated system
        // app belongs in the system list, and the plain one appears in neither list.
        Host.install("com.example.music", "2.0", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        Host.install("com.example.clock", "1.0", ApplicationInfo.FLAG_SYSTEM);
        SplashActivityV3 splash = launch();
        View start = splash.findViewById(R.id.layoutStart);
        // 1600 ms of main-looper time is the wait every test gives the splash before checking what
        // it did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, start.getVisibility());

        AppPreferences lists = new AppPreferences(app);
        // The lists are filled off the main thread, so this waits up to 5 seconds for the system
        // list to appear.
        assertTrue(Host.waitFor(() -> !lists.getSystemApps().isEmpty(), 5000));
        assertEquals(Arrays.asList("com.example.music"), lists.getSystemApps());
        assertTrue(lists.getDownloadApps().contains("com.example.notes"));
        assertFalse(lists.getDownloadApps().contains("com.example.clock"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm repeats every 120000 ms, which is two minutes, and its pending intent targets
        // the alarm receiver named below.
        assertEquals(120000, alarm.getIntervalMs());
        assertEquals("app.schedule.alarm.receiver.AlarmReceiver",
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        start.performClick();
        // Without the tick the tap only shows a toast; the splash neither starts anything nor
        // finishes.
        assertEquals("Please accept privacy policy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ((CheckBox) splash.findViewById(R.id.checkbox)).setChecked(true);
        start.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With the tick the tap goes to the permission screen with full_ads_type set to Launch.
        assertEquals(AskPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
        assertTrue(splash.isFinishing());
        // The ticked tap also clears the first-run flag and stores both conditions as accepted,
        // which is the state returningUser copies.
        assertFalse(new LaunchPreference(app).isFirstTime());
        assertEquals(Arrays.asList(true, true), Arrays.asList(Calldorado.f(app).get(Calldorado.Condition.EULA),
                Calldorado.f(app).get(Calldorado.Condition.PRIVACY_POLICY)));
    }

    @Test
    public void withoutAcceptedConditionsTheAdsLetNobodyThrough() {
        // A start tap without the tick, before the ads report, clears the first-run flag.
        SplashActivityV3 splash = launch();
        splash.findViewById(R.id.layoutStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The unticked tap still leaves the splash waiting, even after the 1600 ms pass.
        assertFalse(splash.isFinishing());

        // Relaunched: not a first run, yet the conditions still wait for the ticked start tap.
        SplashActivityV3 again = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(again).getNextStartedActivity());
        // The start layout stays visible on the relaunch.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutStart).getVisibility());
    }

    @Test
    public void withoutABannerAReturningUserMovesOnAsSoonAsWithOne() {
        returningUser(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // offline: no banner is shown
        try {
            SplashActivityV3 splash = launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            // Only that some screen was started and the splash finished is checked here, not which
            // screen it was.
            assertNotNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void returningUserMovesOnByItselfAndTheAlarmIsSetOnce() {
        returningUser(app);
        // With permissions marked handled, the next screen is the full-screen ad activity rather
        // than the permission screen of the first-run test.
        new FcmSettings(app).setPermissionsHandled(true);
        SplashActivityV3 splash = launch();
        // A returning user never sees the start layout.
        assertEquals(View.GONE, splash.findViewById(R.id.layoutStart).getVisibility());
        // The first alarm's trigger time is kept to show that the second launch does not
        // reschedule it.
        long firstAlarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
        assertTrue(splash.isFinishing());

        launch();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // After a second launch there is still exactly one alarm with the same trigger time, so
        // the alarm is not set again.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(firstAlarm, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
