/*
 * Robolectric test of how EventLogger fills the Firebase event. logged mocks
 * FirebaseAnalytics.getInstance for one call, routes through logEvent when both key and value are
 * null and through logEventWithKeys otherwise, and captures the event name and its single bundle
 * entry. Names get an SU_ prefix; a missing key falls back to the event name and a missing value
 * to the key; a null event logs nothing.
 */
package engine.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    /** Logs through EventLogger and returns "event key=value" as Firebase received it. */
    private static String logged(String event, String key, String value) {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = mock(FirebaseAnalytics.class);
        try (MockedStatic<FirebaseAnalytics> firebase = Mockito.mockStatic(FirebaseAnalytics.class)) {
            firebase.when(() -> FirebaseAnalytics.getInstance(any())).thenReturn(analytics);
            // Both null selects the one-argument form; any other mix goes through
            // logEventWithKeys.
            if (key == null && value == null) {
                EventLogger.logEvent(context, event);
            } else {
                EventLogger.logEventWithKeys(context, event, key, value);
            }
            // A null event must never reach Firebase, so there is nothing to capture.
            if (event == null) {
                verify(analytics, never()).logEvent(anyString(), any());
                return null;
            }
            ArgumentCaptor<String> name = ArgumentCaptor.forClass(String.class);
            ArgumentCaptor<Bundle> bundle = ArgumentCaptor.forClass(Bundle.class);
            verify(analytics).logEvent(name.capture(), bundle.capture());
            Bundle params = bundle.getValue();
            // Exactly one parameter is expected, so the first key is the only one.
            assertEquals(1, params.size());
            String k = params.keySet().iterator().next();
            return name.getValue() + " " + k + "=" + params.getString(k);
        }
    }

    @Test
    public void logsPrefixedEventWithItsParameter() {
        assertEquals("SU_open open=open", logged("open", null, null));
        // No value: "source" is used as its own value.
        assertEquals("SU_open source=source", logged("open", "source", null));
        // No key: the event name "open" becomes the key.
        assertEquals("SU_open open=home", logged("open", null, "home"));
        assertEquals("SU_open source=home", logged("open", "source", "home"));
        assertEquals(null, logged(null, null, null));
    }
}
