/*
 * Starts the Audience Network and AppLovin SDKs when the process starts. It then registers a
 * single EngineActivityCallback for both activity and process lifecycle events, and dispatchEvent
 * sends events to it.
 */
package engine.app;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;

import engine.app.events.EngineEvent;

public class EngineApplication extends androidx.multidex.MultiDexApplication {
    private EngineActivityCallback activityCallback;


    public void dispatchEvent(EngineEvent event) {
        // An event sent before onCreate has set the callback is dropped without notice.
        if (activityCallback != null) {
            activityCallback.handleEvent(event);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /* Initialize Facebook Ads SDK */
        AudienceNetworkAds.initialize(this);
        /* Initialize AppLovinSdk */
        AppLovinSdk.getInstance(this).initializeSdk();

        /* Register the callback for activity lifecycle and process lifecycle events */
        if (activityCallback == null) {
            // The null check keeps the callback from being registered twice.
            activityCallback =  new EngineActivityCallback();
            registerActivityLifecycleCallbacks(activityCallback);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(activityCallback);
        }
    }
}
