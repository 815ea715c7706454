package engine.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import engine.app.analytics.EventLogger;
import engine.app.config.values.AdCounter;
import engine.app.events.EngineEvent;
import engine.app.utils.AdsUtils;

/**
 * Activity and process lifecycle callbacks: counts one launch per process (stored), the screens
 * opened (AdCounter.counter), keeps the current activity, and logs engine events.
 */
public class EngineActivityCallback implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private boolean launchCounted;
    private Activity currentActivity;
    private Context appContext;

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        appContext = activity.getApplicationContext();
        if (!launchCounted) {
            launchCounted = true;
            AdsUtils.setAppLaunchCount(activity, AdsUtils.getAppLaunchCount(activity) + 1);
        }
        AdCounter.counter++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /** The app as a whole coming to the foreground or going to the background. */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Log.d("EngineActivityCallback", "process " + event);
    }

    /** Logs the event; before any activity was created there is no context to log it with. */
    public void handleEvent(EngineEvent event) {
        Context context = currentActivity != null ? currentActivity : appContext;
        if (context != null) {
            EventLogger.logEventWithKeys(context, event.getName(), null, event.getValue());
        } else {
            Log.w("EngineActivityCallback", "no context yet, event dropped: " + event.getName());
        }
    }
}
