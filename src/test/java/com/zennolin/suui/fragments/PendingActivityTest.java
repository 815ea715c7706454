/*
 * Robolectric tests for the pending-updates screen and the helpers that the list-screen tests
 * share. loadVersions installs five packages, starts the version check and blocks until it has
 * stopped fetching and resolved the notes package. The tests then open PendingActivity, check its
 * Fixed and Tentative tabs and saved preferences, and drive the bottom sheet that sorts and
 * searches the current page. sheet, shown and settle are the shared ways to reach the sheet, read
 * the rows through the adapter, and let main-looper work run.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.zennolin.softwareupdate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.list.AppInfo;
import app.update.versions.AppVersionRepository;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PendingActivityTest {

    private Application app;

    /**
     * Installs apps the update-server stand-in knows (notes and browser newer there, camera
     * "Varies with device", chat equal, clock unknown) and runs the version check as the
     * dashboard does.
     */
    static Application loadVersions() throws Exception {
        // Every later install and the version check act on the application this returns.
        Application app = Host.platform();
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.browser", "119.0", 0);
        Host.install("com.example.camera", "1.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
        Host.install("com.example.clock", "1.0", 0);
        // Starts the check without waiting for it; the waitFor below holds until its results can
        // be read.
        AppVersionRepository.loadInstalledApps(app);
        // Both conditions are needed: fetching must be false and notes must already map to 2.4.1,
        // with up to 20000 ms allowed.
        assertTrue(Host.waitFor(() -> Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue())
                && "2.4.1".equals(AppVersionRepository.updateVersionStatus("com.example.notes", "", 0)), 20000));
        return app;
    }

    /**
     * Found by its class name as the fragment tag, so it is found only when the activity added it
     * under that tag.
     */
    static AppsBottomSheetFragment sheet(androidx.fragment.app.FragmentActivity activity) {
        return (AppsBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AppsBottomSheetFragment.class.getName());
    }

    /**
     * Reads items from the adapter rather than child views, so rows the ListView has not laid out
     * are still counted.
     */
    static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((AppInfo) list.getAdapter().getItem(i)).getPackageName());
        }
        return names;
    }

    /** Lets the sheet's post and its settle animation run. */
    static void settle() {
        // Advances the main looper by one second of simulated time, long enough for the post and
        // the settle animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Before
    public void setUp() throws Exception {
        app = loadVersions();
    }

    @Test
    public void showsFixedAndTentativeAppsAndSavesThem() {
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class,
                new Intent(app, PendingActivity.class).putExtra("PARAM_FROM", false)).setup().get();
        TabLayout tabs = pending.findViewById(R.id.tab_layout);
        ListView list = pending.findViewById(R.id.listdownloadedapp);

        // Two fixed updates (notes and browser, newer on the server) and one tentative (camera);
        // chat at the same version and clock, which is unknown, land in neither tab.
        assertEquals("Fixed(2)", tabs.getTabAt(0).getText().toString());
        assertEquals("Tentative(1)", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("com.example.browser", "com.example.notes"), shown(list));
        AppPreferences preferences = new AppPreferences(app);
        // Preferences are written in the same order as the fixed tab shows them.
        assertEquals(Arrays.asList("com.example.browser", "com.example.notes"), preferences.getUpdateApps());
        assertEquals(Arrays.asList("com.example.camera"), preferences.getVariesApps());

        // Selecting the tab swaps the list to that tab's apps.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("com.example.camera"), shown(list));
    }

    @Test
    public void aRefreshedPageIsTheOneSortedAndWatched() {
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class,
                new Intent(app, PendingActivity.class).putExtra("PARAM_FROM", false)).setup().get();
        AppsBottomSheetFragment sheet = sheet(pending);
        // Request code 74 with a cancelled result and no data, the answer that comes back from an
        // app's details page.
        sheet.onActivityResult(74, Activity.RESULT_CANCELED, null); // back from an app's details
        settle();
        sheet.showSortingSheet();
        settle();
        // The overlay is visible while the sort sheet is open.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.overlay_bg).getVisibility());

        // Publishing hasUpdates as true hides the list.
        AppVersionRepository.getHasUpdates().setValue(true); // failed apps remain
        assertEquals(View.GONE, pending.findViewById(R.id.listdownloadedapp).getVisibility());
    }

    @Test
    public void sortSearchAndBack() {
        PendingActivity pending = Robolectric.buildActivity(PendingActivity.class,
                new Intent(app, PendingActivity.class).putExtra("PARAM_FROM", false)).setup().get();
        AppsBottomSheetFragment sheet = sheet(pending);
        ListView list = pending.findViewById(R.id.listdownloadedapp);

        sheet.showSortingSheet();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getSheetState());
        // radioButton2 reverses the name order, putting notes before browser, and closes the
        // sheet.
        pending.findViewById(R.id.radioButton2).performClick();
        settle();
        assertEquals(Arrays.asList("com.example.notes", "com.example.browser"), shown(list));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getSheetState());

        // A query matching nothing shows the empty-state view and hides the list; an empty query
        // brings the rows back.
        sheet.searchCurrent("no such app");
        assertEquals(View.VISIBLE, pending.findViewById(R.id.noapps).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        sheet.searchCurrent("");
        assertEquals(View.GONE, pending.findViewById(R.id.noapps).getVisibility());

        sheet.showSortingSheet();
        settle();
        // go_back only hides the sheet; the activity stays open until the back press.
        pending.findViewById(R.id.go_back).performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getSheetState());
        assertFalse(pending.isFinishing());
        pending.onBackPressed();
        assertTrue(pending.isFinishing());
    }
}
