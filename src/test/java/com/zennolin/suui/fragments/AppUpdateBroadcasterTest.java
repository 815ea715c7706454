/*
 * Checks that sendPendingUpdateBroadcast sends exactly one broadcast, carrying the USER_ACTION
 * action and a pending extra whose text is compared exactly.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateBroadcasterTest {

    @Test
    public void sendsThePendingUserAction() {
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateBroadcaster.sendPendingUpdateBroadcast(app);
        // Robolectric records every broadcast sent from the application, so the size check shows
        // that only one went out.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.think.supdate.USER_ACTION", sent.get(0).getAction());
        assertEquals("App Fo Update", sent.get(0).getStringExtra("pending"));
    }
}
