/*
 * Runs the app end to end under Robolectric and prints each screen it reaches, rather than
 * asserting. It installs sample packages, opens the manifest's launcher activity and waits for its
 * start layout. It then walks through the splash, the permission screen, an intermediate screen,
 * the dashboard, the consent dialog and the screen that dialog opens. Each next screen is taken
 * with Host.startNext from the intent the previous one queued. After the version fetch ends, it
 * builds a fresh dashboard and prints its counts and top three icons.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.update.versions.AppVersionRepository;
import appupdate.v2.MainActivityV2;

/**
 * The start: Robolectric is the Android host. It sets up what the platform would, opens the
 * manifest's launcher activity and follows the app to the dashboard, printing each screen.
 * Not run by default: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = Host.platform();
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.camera", "1.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
        Host.install("com.example.browser", "119.0", 0);
        // The last two are flagged as system apps, one of them an updated system app, so the
        // dashboard has both downloaded and system packages to count.
        Host.install("com.example.music", "5.0.1", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        Host.install("com.example.clock", "1.0", ApplicationInfo.FLAG_SYSTEM);
        // The server was already started inside platform, so this call only returns its address
        // again.
        System.out.println("update server: " + Host.updateServer());
        System.out.println("application: " + app.getClass().getName());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        screen(splash);
        View start = splash.findViewById(com.zennolin.softwareupdate.R.id.layoutStart);
        Host.waitFor(() -> {
            // idleFor advances the virtual clock by 100 ms each round, so the splash's delayed
            // posts get to run. The wait's result is ignored, and the next line reports the
            // outcome.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return start.getVisibility() == View.VISIBLE;
        }, 15000);
        System.out.println("  start layout " + (start.getVisibility() == View.VISIBLE ? "shown" : "hidden") + "; ticking the privacy box and tapping start");
        ((CheckBox) splash.findViewById(com.zennolin.softwareupdate.R.id.checkbox)).setChecked(true);
        start.performClick();

        Activity permissions = Host.startNext(splash);
        screen(permissions);
        System.out.println("  tapping skip");
        permissions.findViewById(com.zennolin.softwareupdate.R.id.txt_skip).performClick();

        Activity hop = Host.startNext(permissions);
        screen(hop);
        // peek leaves the intent in the queue, so startNext below can still take it.
        Host.waitFor(() -> shadowOf(hop).peekNextStartedActivity() != null, 5000);

        MainActivityV2 dashboard = Host.startNext(hop);
        screen(dashboard);
        System.out.println("  check button: " + text(dashboard, com.zennolin.softwareupdate.R.id.check1));
        System.out.println("  tapping the check button: the privacy dialog asks for consent; allowing");
        dashboard.findViewById(com.zennolin.softwareupdate.R.id.check1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.zennolin.softwareupdate.R.id.allow_permission).performClick();
        Activity pending = Host.startNext(dashboard);
        screen(pending);
        System.out.println("  back to the dashboard");
        pending.finish();
        // Boolean.FALSE.equals is false for a null value, so the wait needs the fetch to have
        // reported its end, not merely to have no value yet.
        Host.waitFor(() -> Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue()), 20000);
        dashboard = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        // dashboard is reassigned, so the lambda needs this effectively final copy.
        MainActivityV2 shown = dashboard;
        Host.waitFor(() -> shown.findViewById(com.zennolin.softwareupdate.R.id.progressLayout).getVisibility() == View.GONE, 20000);
        screen(dashboard);
        System.out.println("  check button: " + text(dashboard, com.zennolin.softwareupdate.R.id.check1));
        System.out.println("  downloaded apps: " + text(dashboard, com.zennolin.softwareupdate.R.id.install_count));
        System.out.println("  system apps: " + text(dashboard, com.zennolin.softwareupdate.R.id.system_count));
        System.out.println("  pending: " + text(dashboard, com.zennolin.softwareupdate.R.id.tv_Pending)
                + text(dashboard, com.zennolin.softwareupdate.R.id.tcount));
        int[] icons = {com.zennolin.softwareupdate.R.id.icon1, com.zennolin.softwareupdate.R.id.icon2,
                com.zennolin.softwareupdate.R.id.icon3};
        for (int i = 0; i < icons.length; i++) {
            android.widget.ImageView icon = dashboard.findViewById(icons[i]);
            // A drawable on icon i is labelled with the package of item i in the repository's app
            // list.
            System.out.println("  icon " + (i + 1) + ": " + (icon.getDrawable() == null ? "none"
                    : AppVersionRepository.getAllAppsData().getValue().get(i).getPackageName()));
        }
    }

    private static void screen(Activity activity) {
        // Tolerates null, since startNext returns null when no activity was started.
        System.out.println("screen: " + (activity == null ? "none" : activity.getClass().getName()));
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
