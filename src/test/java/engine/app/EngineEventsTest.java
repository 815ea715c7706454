/*
 * Robolectric test that EngineApplication holds dispatched events back from Firebase until an
 * activity exists. With FirebaseAnalytics.getInstance mocked, an event sent before any activity is
 * created logs nothing. After a plain activity is set up, an event is logged once under an SU_
 * prefix, with one bundle entry keyed by the event name.
 */
package engine.app;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.app.events.EngineEvent;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class EngineEventsTest {

    @Test
    public void dispatchedEventIsLoggedOnceAScreenExists() {
        Host.platform();
        // Host.platform runs first, so the application returned here is expected to be
        // EngineApplication.
        EngineApplication app = (EngineApplication) RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = mock(FirebaseAnalytics.class);
        try (MockedStatic<FirebaseAnalytics> firebase = Mockito.mockStatic(FirebaseAnalytics.class)) {
            firebase.when(() -> FirebaseAnalytics.getInstance(any())).thenReturn(analytics);
            app.dispatchEvent(new EngineEvent("early", "x"));
            // No screen exists yet, so nothing reaches Firebase.
            verify(analytics, never()).logEvent(anyString(), any());

            // Any created activity counts; a bare Activity is enough.
            Robolectric.buildActivity(Activity.class).setup();
            app.dispatchEvent(new EngineEvent("update_found", "3"));
            // The bundle must hold exactly one entry, keyed by the event name and holding its
            // value.
            verify(analytics).logEvent(eq("SU_update_found"),
                    argThat(b -> b.size() == 1 && "3".equals(b.getString("update_found"))));
        }
    }
}
