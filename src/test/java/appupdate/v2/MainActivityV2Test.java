/*
 * Drives the dashboard activity under Robolectric against two installed user apps. It checks what
 * each state shows and which screen each tap opens. The dashboard and opened helpers work as a
 * pair. dashboard builds the activity through its whole lifecycle and empties its queue of started
 * activities. opened idles the main looper and then takes the next queued start, so it reports
 * only starts caused by the test's own taps. The tests cover the consent dialog, the saved counts
 * and icons, offline taps, the back-press exit, the caller-ID prompt count and the launch ad
 * request.
 */
package appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calldorado.Calldorado;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;
import com.zennolin.suui.fragments.DownloadActivity;
import com.zennolin.suui.fragments.PendingActivity;
import com.zennolin.suui.fragments.SystemAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.list.AppInfo;
import app.update.versions.AppVersionRepository;
import appupdate.ActivitySetting;
import engine.TransLaunchFullAdsActivity;
import engine.app.adshandler.AdsManager;
import engine.app.config.data.PromptPreferences;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.platform();
        // A flag argument of 0 installs ordinary, non-system apps; the chat package is the one the
        // load in the second test is awaited for.
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
    }

    /** The dashboard as the launch hop starts it. */
    static MainActivityV2 dashboard(Intent intent) {
        // setup() runs create, start and resume, so anything the activity posts or starts at
        // launch has already happened when this returns.
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class, intent).setup().get();
        // Launch-time starts are dropped so that a later opened call sees only what the test's own
        // taps start.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private MainActivityV2 dashboard() {
        return dashboard(new Intent(app, MainActivityV2.class));
    }

    static String opened(Activity from) {
        // Idling first runs any click work the activity posted to the main thread, which would
        // otherwise not yet have queued its start.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the start off the queue, so two calls in a row never report the same one;
        // null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutConsentACardAsksAndAllowOpensItWhileDenyCloses() {
        MainActivityV2 main = dashboard();
        assertEquals("Check for Updates", text(main, R.id.check1));
        // Without consent the install count stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.install_count).getVisibility());
        main.findViewById(R.id.view1).performClick();
        // Allowing stores consent and lets the tap that raised the dialog go on to its screen; the
        // first card's label switches afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.allow_permission).performClick();
        assertTrue(new AppPreferences(app).getPrivacyPolicyPrompt());
        assertEquals(DownloadActivity.class.getName(), opened(main));
        assertEquals("Update All Apps", text(main, R.id.check1));

        // Consent is cleared again so the second dashboard asks anew.
        new AppPreferences(app).setPrivacyPolicyPrompt(false);
        MainActivityV2 other = dashboard();
        other.findViewById(R.id.view2).performClick();
        // Denying opens nothing and closes the dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.deny_permission).performClick();
        assertNull(opened(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void withConsentShowsCountsIconsAndOpensEachCard() {
        AppPreferences saved = new AppPreferences(app);
        saved.setPrivacyPolicyPrompt(true);
        // Four saved downloaded packages and one system package give the two counts below; the
        // strings are compared exactly as the activity builds them.
        saved.saveDownloadApps(new ArrayList<>(Arrays.asList("a", "b", "c", "d")));
        saved.saveSystemApps(new ArrayList<>(Arrays.asList("e")));
        saved.saveUpdateApps(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        saved.saveVariesApps(new ArrayList<>(Arrays.asList("f", "g")));
        MainActivityV2 main = dashboard();
        assertEquals("4 appsfound", text(main, R.id.install_count));
        assertEquals("1 appsfound", text(main, R.id.system_count));
        // This waits up to 20 seconds until the spinner is gone and the loaded list holds the chat
        // package, so the icons come from a finished load.
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.progressLayout).getVisibility() == View.GONE
                && AppVersionRepository.getAllAppsData().getValue().stream()
                .anyMatch(app -> "com.example.chat".equals(app.getPackageName())), 20000));
        ArrayList<AppInfo> apps = AppVersionRepository.getAllAppsData().getValue();
        int[] icons = {R.id.icon1, R.id.icon2, R.id.icon3};
        for (int i = 0; i < icons.length; i++) {
            // assertSame checks for the very drawable objects of the first three loaded apps, in
            // list order, not just equal images.
            assertSame(apps.get(i).getIcon(), ((ImageView) main.findViewById(icons[i])).getDrawable());
        }
        assertEquals(" + 4 more", text(main, R.id.tcount));

        // Cards and screens are paired by index: the first card opens the pending screen and the
        // last opens the settings screen.
        int[] cards = {R.id.check1, R.id.view1, R.id.view2, R.id.view3};
        Class<?>[] screens = {PendingActivity.class, DownloadActivity.class, SystemAppActivity.class, ActivitySetting.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), opened(main));
        }

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the dashboard treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // Only the first three cards are checked offline; the settings card is left out.
            for (int card : new int[]{R.id.check1, R.id.view1, R.id.view2}) {
                // The reset makes the assert read this tap's toast rather than one from an earlier
                // pass.
                ShadowToast.reset();
                main.findViewById(card).performClick();
                assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
                assertNull(opened(main));
            }
        } finally {
            // The network is restored in finally, so the back-press check below runs online and a
            // failed assert does not leave it offline.
            shadowOf(cm).setActiveNetworkInfo(online);
        }

        main.onBackPressed();
        // The back press raises a confirmation dialog, and its positive button leaves through the
        // full-screen ad activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), opened(main));
    }

    @Test
    public void withConsentTwoInstalledAppsShowTwoIcons() {
        shadowOf(app.getPackageManager()).deletePackage("com.example.chat");
        new AppPreferences(app).setPrivacyPolicyPrompt(true);
        MainActivityV2 main = dashboard();
        // The load goes on past the icons to the version check.
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.progressLayout).getVisibility() == View.GONE
                && Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue()), 20000));
        ArrayList<AppInfo> apps = AppVersionRepository.getAllAppsData().getValue();
        assertEquals(2, apps.size());
        assertSame(apps.get(1).getIcon(), ((ImageView) main.findViewById(R.id.icon2)).getDrawable());
    }

    @Test
    public void calldoradoPromptRunsOnTheFirstThreeLaunchesOnly() {
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        MainActivityV2 main = null;
        // Each new dashboard counts as the next launch. Request code 172 marks the prompt, and it
        // must appear on launches one to three only.
        for (int launch = 1; launch <= 4; launch++) {
            main = dashboard();
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertEquals(launch <= 3, request != null && request.requestCode == 172);
        }
        // Granted from the prompt, or already held on a counted launch: the caller-ID add-on starts.
        shadowOf(app).grantPermissions(phone);
        // startCount is read as a baseline so the checks count only the starts made here.
        int starts = Calldorado.startCount;
        // The granted result is fed straight back to the dashboard, as the platform would do after
        // the prompt.
        main.onRequestPermissionsResult(172, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(starts + 1, Calldorado.startCount);
        // Setting the stored count back to 2 makes the next launch the third counted one. With the
        // permission already held, that launch starts the add-on without any result callback. The
        // launch after it, the fourth, starts nothing.
        new PromptPreferences(app).setCalldoradoPromptCount(2);
        dashboard();
        assertEquals(starts + 2, Calldorado.startCount);
        dashboard();
        assertEquals(starts + 2, Calldorado.startCount);
    }

    @Test
    public void noPlayStoreUpdateAsksForTheLaunchAdUnlessFromTheAfterCallView() {
        // The spy keeps the real manager's behaviour while recording calls for verify.
        AdsManager ads = spy(AdsManager.getInstance());
        // CALLS_REAL_METHODS leaves every other static method real and only getInstance is
        // redirected to the spy; closing the try block ends that redirection.
        try (MockedStatic<AdsManager> manager = Mockito.mockStatic(AdsManager.class, Mockito.CALLS_REAL_METHODS)) {
            manager.when(AdsManager::getInstance).thenReturn(ads);
            MainActivityV2 main = dashboard();
            // The main looper is idled so the ad request posted at launch has run before verify.
            shadowOf(Looper.getMainLooper()).idle();
            verify(ads).showFullAdsOnLaunch(main);

            // PARAM_FROM true is the extra the after-call view sets, and with it the launch ad
            // must not be requested.
            MainActivityV2 fromCallerId = dashboard(new Intent(app, MainActivityV2.class).putExtra("PARAM_FROM", true));
            shadowOf(Looper.getMainLooper()).idle();
            verify(ads, never()).showFullAdsOnLaunch(fromCallerId);
        }
    }
}
