/*
 * Follows each of the three after-call buttons end to end. The tap closes the caller-ID host and
 * reopens the splash in a fresh task. The splash then hands over to the dashboard, which opens the
 * screen the button names. tapAndFollow walks one tap through that chain and returns the dashboard
 * with its queued starts left in place. The first tap runs before consent is stored, so it goes
 * through the consent dialog; the loop then repeats all three buttons with consent saved.
 */
package appupdate.v2.callrado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;
import com.zennolin.suui.fragments.DownloadActivity;
import com.zennolin.suui.fragments.PendingActivity;
import com.zennolin.suui.fragments.SystemAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import appupdate.v2.MainActivityV2;
import appupdate.v2.SplashActivityV3;
import appupdate.v2.SplashActivityV3Test;
import engine.app.config.values.AdSettings;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CallradoAfterCallViewTest {

    /** Taps one after-call button and follows the app from the splash it reopens to the dashboard. */
    private static MainActivityV2 tapAndFollow(int button, String from) {
        // The after-call view is built on a real caller-ID activity so that its buttons can finish
        // that host.
        CallerIdActivity host = Robolectric.buildActivity(CallerIdActivity.class).setup().get();
        View root = new CallradoAfterCallView(host).getRootView();
        root.findViewById(button).performClick();
        assertTrue(host.isFinishing());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashActivityV3.class.getName(), intent.getComponent().getClassName());
        // assertEquals on the whole flag word requires exactly these two flags, so the splash
        // starts in a new task that replaces the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // PARAM_FROM marks the launch as coming from the after-call view, and
        // PARAM_FROM_CALL_DORADO carries the value for the tapped button.
        assertTrue(intent.getBooleanExtra("PARAM_FROM", false));
        assertEquals(from, intent.getStringExtra("PARAM_FROM_CALL_DORADO"));

        Activity splash = Robolectric.buildActivity(SplashActivityV3.class, intent).setup().get();
        // The splash gets the same 1600 ms the splash tests allow before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent dashboard = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), dashboard.getComponent().getClassName());
        // The splash passes CDO as click_value to the dashboard.
        assertEquals("CDO", dashboard.getStringExtra("click_value"));
        // The dashboard's queue is not cleared here, because the screen it starts on launch is
        // what the caller checks.
        return Robolectric.buildActivity(MainActivityV2.class, dashboard).setup().get();
    }

    @Test
    public void eachButtonReopensTheSplashWhichRoutesToItsScreen() throws Exception {
        Application app = Host.platform();
        // This is the same reset the splash tests use, with all six static ad flags false.
        AdSettings.pro = AdSettings.yearly = AdSettings.halfYear = AdSettings.quarterly = AdSettings.monthly = AdSettings.weekly = false;
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
        SplashActivityV3Test.returningUser(app);
        // The app is set up as a returning user with the phone permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // Without consent the dashboard asks first; allowing opens the chosen screen.
        MainActivityV2 main = tapAndFollow(R.id.btn_system_app, "PARAM_FROM_CDO_SYSTEM");
        ShadowDialog.getLatestDialog().findViewById(R.id.allow_permission).performClick();
        assertEquals(SystemAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Consent given in the dialog persists, so in the loop below each dashboard opens its
        // screen without asking.
        assertTrue(new AppPreferences(app).getPrivacyPolicyPrompt());
        int[] buttons = {R.id.btn_pending_update, R.id.btn_install_app, R.id.btn_system_app};
        String[] values = {"PARAM_FROM_CDO_PENDING", "PARAM_FROM_CDO_DOWNLOADED", "PARAM_FROM_CDO_SYSTEM"};
        Class<?>[] screens = {PendingActivity.class, DownloadActivity.class, SystemAppActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main = tapAndFollow(buttons[i], values[i]);
            Intent screen = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            // Only the pending screen, reached from the first button, is opened with PARAM_FROM
            // true.
            assertEquals(i == 0, screen.getBooleanExtra("PARAM_FROM", false));
        }
    }
}
