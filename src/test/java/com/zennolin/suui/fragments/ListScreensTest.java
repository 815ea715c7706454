/*
 * Robolectric tests for the downloaded-apps and system-apps list screens, each opened through an
 * explicit intent after fake packages are installed and the shared version check has finished.
 * Each test reads the count header, then the rows' package names through the list adapter, and
 * drives the sort sheet and row buttons by clicks. Every click that moves the bottom sheet is
 * followed by a main-looper settle so its post and animation complete before its state is read.
 * Back presses finish each screen at the end.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennolin.softwareupdate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.list.AppInfo;
import start.Host;

/** DownloadActivity and SystemAppActivity, started as the dashboard's cards start them. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Built in setUp by the shared version check and used as the context for intents and
     * preferences.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Music carries both system flags and radio only FLAG_SYSTEM; only music is saved as a
        // system app below, and the system screen expects exactly that one row.
        Host.install("com.example.music", "5.0.1", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        Host.install("com.example.radio", "1.0", ApplicationInfo.FLAG_SYSTEM);
        // Must run before the preferences are written: it installs the user apps and waits until
        // the version check has resolved them.
        app = PendingActivityTest.loadVersions();
        AppPreferences preferences = new AppPreferences(app);
        // Three saved download packages, matching the "(3)" header, although the list itself later
        // shows six rows.
        preferences.saveDownloadApps(new ArrayList<>(Arrays.asList("com.example.notes", "com.example.browser", "com.example.chat")));
        preferences.saveSystemApps(new ArrayList<>(Arrays.asList("com.example.music")));
    }

    /**
     * setup() drives the activity through create, start and resume, so the count TextView is
     * filled before it is compared with the expected text.
     */
    private AppCompatActivity open(Class<? extends AppCompatActivity> type, int countId, String count) {
        AppCompatActivity screen = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        assertEquals(count, ((TextView) screen.findViewById(countId)).getText().toString());
        return screen;
    }

    /**
     * Asks the adapter for a fresh view with no recycled view, so the button is bound for that
     * position even when the ListView has laid out no child rows.
     */
    private static Button rowButton(ListView list, int position) {
        return list.getAdapter().getView(position, null, list).findViewById(R.id.listViewClickUpdate);
    }

    @Test
    public void downloadedAppsListedAndSortedFromTheFilterButton() {
        AppCompatActivity screen = open(DownloadActivity.class, R.id.install_count, "(3)");
        ListView list = screen.findViewById(R.id.listdownloadedapp);
        // Ascending by package name, and it includes the test app's own package, so the rows are
        // not limited to the three saved entries.
        List<String> rows = new ArrayList<>(Arrays.asList("com.example.browser", "com.example.camera",
                "com.example.chat", "com.example.clock", "com.example.notes", app.getPackageName()));
        assertEquals(rows, PendingActivityTest.shown(list));
        assertEquals("Check", rowButton(list, 0).getText().toString());

        AppsBottomSheetFragment sheet = PendingActivityTest.sheet(screen);
        // The filter button only opens the sheet; settle lets its posted expand and animation
        // finish before the state is read.
        screen.findViewById(R.id.filter_install_list).performClick();
        PendingActivityTest.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getSheetState());
        // radioButton2 reverses the order and also closes the sheet, so one click both re-sorts
        // and hides it.
        screen.findViewById(R.id.radioButton2).performClick();
        PendingActivityTest.settle();
        Collections.reverse(rows);
        assertEquals(rows, PendingActivityTest.shown(list));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getSheetState());

        screen.findViewById(R.id.filter_install_list).performClick();
        PendingActivityTest.settle();
        // go_btn closes the sheet without finishing the screen; only the later back press does
        // that.
        screen.findViewById(R.id.go_btn).performClick();
        PendingActivityTest.settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getSheetState());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAdRowAtSixKeepsItsPlaceThroughSearchAndFilter() {
        AppCompatActivity screen = open(DownloadActivity.class, R.id.install_count, "(3)");
        ListView list = screen.findViewById(R.id.listdownloadedapp);
        List<AppInfo> apps = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // Eight apps, so the list has a row at index 6 for the extra entry to sit in.
        for (int i = 0; i < 8; i++) {
            AppInfo info = new AppInfo();
            info.setName("app " + i);
            info.setPackageName("com.example.app" + i);
            apps.add(info);
            rows.add(info.getPackageName());
        }
        // The adapter is expected to add an item whose package is "demo" at index 6, shifting app6
        // and app7 down by one.
        rows.add(6, "demo");
        AppListAdapter adapter = new AppListAdapter(screen, apps, "Downloaded_Apps");
        list.setAdapter(adapter);
        // A freshly inflated view for position 6 has no parent yet.
        assertNull("the list can take the ad row", adapter.getView(6, null, list).getParent());

        // An empty search must rebuild the rows with "demo" still at index 6.
        adapter.search("");
        assertEquals(rows, PendingActivityTest.shown(list));
        // One-element array so the filter's completion lambda can set a flag the test thread can
        // read.
        boolean[] done = {false};
        adapter.getFilter().filter("", count -> done[0] = true);
        // filter() reports completion asynchronously; waitFor polls the flag for up to 5000 ms.
        assertTrue(Host.waitFor(() -> done[0], 5000));
        assertEquals(rows, PendingActivityTest.shown(list));
    }

    @Test
    public void systemAppsListedWithTheirEvents() {
        AppCompatActivity screen = open(SystemAppActivity.class, R.id.system_count, "(1)");
        ListView list = screen.findViewById(R.id.listdownloadedapp);
        assertEquals(Arrays.asList("com.example.music"), PendingActivityTest.shown(list));

        FirebaseAnalytics analytics = mock(FirebaseAnalytics.class);
        // The static mock is scoped to this try block, so FirebaseAnalytics.getInstance returns
        // the mock only for the click inside it.
        try (MockedStatic<FirebaseAnalytics> firebase = Mockito.mockStatic(FirebaseAnalytics.class)) {
            firebase.when(() -> FirebaseAnalytics.getInstance(any())).thenReturn(analytics);
            rowButton(list, 0).performClick();
            verify(analytics).logEvent(eq("SU_System_Apps_AppList_click"), any());
        }
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
