package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolin.softwareupdate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** DownloadActivity and SystemAppActivity, started as the dashboard's cards start them. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = PendingActivityTest.loadVersions();
        AppPreferences preferences = new AppPreferences(app);
        preferences.saveDownloadApps(new ArrayList<>(Arrays.asList("com.example.notes", "com.example.browser", "com.example.chat")));
        preferences.saveSystemApps(new ArrayList<>(Arrays.asList("com.example.music")));
    }

    @Test
    public void downloadedApps() {
        check(DownloadActivity.class, R.id.install_count, "(3)", R.id.go_btn);
    }

    @Test
    public void systemApps() {
        check(SystemAppActivity.class, R.id.system_count, "(1)", R.id.go_btn);
    }

    private void check(Class<? extends AppCompatActivity> type, int countId, String count, int backId) {
        AppCompatActivity screen = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        assertEquals(count, ((TextView) screen.findViewById(countId)).getText().toString());
        ListView list = screen.findViewById(R.id.listdownloadedapp);
        assertEquals(Arrays.asList("com.example.browser", "com.example.notes"), PendingActivityTest.shown(list));

        AppsBottomSheetFragment sheet = PendingActivityTest.sheet(screen);
        sheet.showSortingSheet();
        PendingActivityTest.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getCurrentCount());
        screen.findViewById(backId).performClick();
        PendingActivityTest.settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getCurrentCount());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
