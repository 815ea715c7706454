/*
 * Exercises the settings screen through its views and checks each change against AppPreferences.
 * The notification switch dims and disables the interval group, and each interval button stores
 * its index and its length in milliseconds. The phone usage switch shows or hides the bar whose
 * value is stored in hours, and the caller-ID card opens the SDK's settings. setup builds a
 * resumed, laid-out activity for each test before any click.
 */
package appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calldorado.Calldorado;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    private ActivityController<ActivitySetting> screen;
    private ActivitySetting settings;
    private AppPreferences preferences;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(ActivitySetting.class,
                new Intent(Host.platform(), ActivitySetting.class)).setup();
        settings = screen.get();
        // A second AppPreferences over the same activity reads the values the screen writes.
        preferences = new AppPreferences(settings);
    }

    @Test
    public void notificationSwitchAndIntervals() {
        View group = settings.findViewById(R.id.radioGroup);
        View twoMinutes = settings.findViewById(R.id.radioButton1);
        // The switch starts on, so the group is fully opaque.
        assertEquals(1.0f, group.getAlpha(), 0f);

        // Turning the switch off dims the group to 0.4 and makes its buttons unclickable, and
        // turning it on again restores both.
        settings.findViewById(R.id.toggleButton).performClick();
        assertFalse(preferences.isChecked());
        assertEquals(0.4f, group.getAlpha(), 0f);
        assertFalse(twoMinutes.isClickable());
        settings.findViewById(R.id.toggleButton).performClick();
        assertTrue(preferences.isChecked());
        assertEquals(1.0f, group.getAlpha(), 0f);
        assertTrue(twoMinutes.isClickable());

        // buttons and millis are parallel arrays in stored-index order. The ids are not in name
        // order: radioButton1 is index 0 and radioButton is index 1.
        int[] buttons = {R.id.radioButton1, R.id.radioButton, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        // 120000 is 2 minutes, 7200000 is 2 hours, 10800000 is 3 hours, 1296000000 is 15 days and
        // 2592000000 is 30 days. The last value is above the int range, so the array is long.
        long[] millis = {120000L, 7200000L, 10800000L, 1296000000L, 2592000000L};
        for (int i = 0; i < buttons.length; i++) {
            settings.findViewById(buttons[i]).performClick();
            assertEquals(i, preferences.getSelected());
            assertEquals(millis[i], preferences.getTime());
        }
        // Left and come back to: the last tapped interval stays checked.
        settings.findViewById(R.id.radioButton2).performClick();
        // Going through stop and restart runs onStart and onResume again on the same activity
        // before the checked state is read.
        screen.pause().stop().restart().start().resume();
        assertTrue(((RadioButton) settings.findViewById(R.id.radioButton2)).isChecked());
    }

    @Test
    public void phoneUsageBarAndCallerId() {
        View bar = settings.findViewById(R.id.seekbar);
        View barLayout = settings.findViewById(R.id.seekLL);
        assertEquals(View.VISIBLE, barLayout.getVisibility());
        // Turning phone usage off hides both the layout and the bar itself.
        settings.findViewById(R.id.toggleButton2).performClick();
        assertFalse(preferences.isPhoneUseChecked());
        assertEquals(View.GONE, barLayout.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        settings.findViewById(R.id.toggleButton2).performClick();
        assertTrue(preferences.isPhoneUseChecked());
        assertEquals(View.VISIBLE, barLayout.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        ((SeekBar) bar).setProgress(7);
        assertEquals(7, preferences.getPhoneUsageTimer());
        assertEquals("7Hrs", ((TextView) settings.findViewById(R.id.progress_text)).getText().toString());

        // The count is read before the click because the static counter can already hold taps from
        // earlier tests.
        int opened = Calldorado.settingsOpenCount;
        settings.findViewById(R.id.cv_caller_id).performClick();
        assertEquals(opened + 1, Calldorado.settingsOpenCount);
    }
}
