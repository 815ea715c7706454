/*
 * Exercises the app detail screen for an installed package: its name, its current and available
 * versions, the update, launch and uninstall buttons, and the permission sheet. The first test
 * reaches the screen from the first row of the pending list. Before that, it gives the browser
 * package two requested permissions and a launcher activity. The second test opens the screen
 * directly for a package whose available version equals the installed one. The available version
 * arrives asynchronously, so both tests wait for its label before checking the button text.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.text.SpannedString;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolin.softwareupdate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.list.AppInfo;
import app.update.versions.AppVersionRepository;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class DownLoadAppDetailTest {

    private Application app;
    /**
     * This shadow of the package manager is used to edit package info, add permissions and
     * activities, and remove packages.
     */
    private ShadowPackageManager packages;

    @Before
    public void setUp() throws Exception {
        // The setup is shared with the pending-list test.
        app = PendingActivityTest.loadVersions();
        packages = shadowOf(app.getPackageManager());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String available) {
        // The label must match exactly, prefix included.
        return ("Available Version : " + available).equals(text(activity, R.id.updatedVersion));
    }

    @Test
    public void newerVersionUpdatesThroughTheStoreLaunchesAndListsPermissions() {
        // Requested permissions alone are not enough: each name also gets a PermissionInfo below
        // so the package manager knows it.
        packages.getInternalMutablePackageInfo("com.example.browser").requestedPermissions =
                new String[]{"android.permission.CAMERA", "android.permission.INTERNET"};
        for (String name : new String[]{"android.permission.CAMERA", "android.permission.INTERNET"}) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = name;
            packages.addPermissionInfo(permission);
        }
        // A MAIN/LAUNCHER filter on this activity lets the launch button resolve to it.
        ComponentName main = new ComponentName("com.example.browser", "com.example.browser.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class,
                new Intent(app, PendingActivity.class).putExtra("PARAM_FROM", false)).setup().get();
        ListView list = pending.findViewById(R.id.listdownloadedapp);
        // The adapter's first row is built directly and its whole-row layout is clicked, as a tap
        // on the row would do.
        list.getAdapter().getView(0, null, list).findViewById(R.id.holeLayoutClick).performClick();
        // The start is only peeked at, not taken, so it stays queued for Host.startNext to build.
        ShadowActivity.IntentForResult row = shadowOf(pending).peekNextStartedActivityForResult();
        // Rows open the detail screen for a result with request code 74.
        assertEquals(74, row.requestCode);
        DownLoadAppDetail detail = Host.startNext(pending);

        assertNotNull(((ImageView) detail.findViewById(R.id.appImageIcon1)).getDrawable());
        assertEquals("browser", text(detail, R.id.appName));
        assertEquals("Current Version: 119.0", text(detail, R.id.currentversion));
        // The available version arrives asynchronously, so up to 20 seconds are allowed.
        assertTrue(Host.waitFor(() -> shows(detail, "120.0.1"), 20000));
        // 120.0.1 is newer than the installed 119.0, so the button offers an update.
        assertEquals("Update", text(detail, R.id.buttonUpdate));
        detail.findViewById(R.id.buttonUpdate).performClick();
        ShadowActivity.IntentForResult store = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(76, store.requestCode);
        // The update opens the store's details page for the package, for a result with request
        // code 76.
        assertEquals("market://details?id=com.example.browser", store.intent.getDataString());

        detail.findViewById(R.id.buttonLaunch).performClick();
        assertEquals(main, shadowOf(detail).getNextStartedActivity().getComponent());

        // The static permission list is filled in the background, so both names must be present
        // before the sheet opens.
        assertTrue(Host.waitFor(() -> DownLoadAppDetail.permissions.size() == 2, 5000));
        detail.findViewById(R.id.buttonview).performClick();
        // Idling lets the sheet's fragment transaction commit, so the sheet can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("sk");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("android.permission.CAMERA", "android.permission.INTERNET"), DownLoadAppDetail.permissions);
        // The sheet shows one row per requested permission.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("browser", ((TextView) sheet.getDialog().findViewById(R.id.applicationName)).getText().toString());
    }

    @Test
    public void equalVersionIsUpToDateAndUninstallReloads() {
        Host.install("com.example.maps", "11.2.0", 0);
        // The label is set by hand so the screen shows maps as the name.
        packages.getInternalMutablePackageInfo("com.example.maps").applicationInfo.nonLocalizedLabel = new SpannedString("maps");
        AppPreferences preferences = new AppPreferences(app);
        // maps is saved in both the update list and the varies list so the test can see it removed
        // from each.
        preferences.saveUpdateApps(new ArrayList<>(Arrays.asList("com.example.browser", "com.example.maps")));
        preferences.saveVariesApps(new ArrayList<>(Collections.singletonList("com.example.maps")));
        DownLoadAppDetail detail = Robolectric.buildActivity(DownLoadAppDetail.class, new Intent(app, DownLoadAppDetail.class)
                .putExtra("PackageName", "com.example.maps").putExtra("type", "Downloaded_Apps")).setup().get();

        assertEquals("maps", text(detail, R.id.appName));
        // The available version equals the installed 11.2.0.
        assertTrue(Host.waitFor(() -> shows(detail, "11.2.0"), 20000));
        assertEquals("Up to date", text(detail, R.id.buttonUpdate));
        // Being up to date removes maps from the update list, leaving browser, and empties the
        // varies list.
        assertEquals(Collections.singletonList("com.example.browser"), preferences.getUpdateApps());
        assertEquals(Collections.emptyList(), preferences.getVariesApps());

        detail.findViewById(R.id.buttonUninstall).performClick();
        ShadowActivity.IntentForResult uninstall = shadowOf(detail).getNextStartedActivityForResult();
        // Uninstall is started for a result with request code 75, using ACTION_DELETE on a package
        // URI.
        assertEquals(75, uninstall.requestCode);
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals("package:com.example.maps", uninstall.intent.getDataString());
        // The package is removed before the result comes back, so the reload that follows already
        // sees it gone.
        packages.deletePackage("com.example.maps");
        shadowOf(detail).receiveResult(uninstall.intent, Activity.RESULT_OK, null);

        // An OK result makes the screen return OK with isUninstalled set, and then finish.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isUninstalled", false));
        assertTrue(detail.isFinishing());
        // Fetching is already true right after the result, so the reload started before
        // receiveResult returned.
        assertTrue(Boolean.TRUE.equals(AppVersionRepository.getFetching().getValue()));
        assertTrue(Host.waitFor(() -> Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue()), 20000));
        // Once the reload ends, no loaded entry names maps.
        for (AppInfo info : AppVersionRepository.getAllAppsData().getValue()) {
            assertTrue(!"com.example.maps".equals(info.getPackageName()));
        }
    }
}
