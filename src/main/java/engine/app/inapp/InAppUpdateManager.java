package engine.app.inapp;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import engine.app.listener.InAppUpdateListener;

/**
 * Play in-app update: an available update starts the immediate flow, whose result comes to the
 * activity's onActivityResult with REQUEST_CODE.
 */
public class InAppUpdateManager {
    public static final int REQUEST_CODE = 530;
    private final Activity activity;
    private final AppUpdateManager appUpdateManager;
    private boolean cancelled;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /** Reports onUpdateAvailable once the flow started; no update, or a failure, is onUpdateNotAvailable. */
    public void checkForUpdate(InAppUpdateListener listener) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && startFlow(info)) {
                listener.onUpdateAvailable();
            } else {
                listener.onUpdateNotAvailable();
            }
        }).addOnFailureListener(e -> listener.onUpdateNotAvailable());
    }

    /** Brings back an immediate update that is still in progress, unless it was cancelled. */
    public void resumeUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (!cancelled && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startFlow(info);
            }
        });
    }

    public void cancelUpdate() {
        cancelled = true;
    }

    private boolean startFlow(AppUpdateInfo info) {
        try {
            return appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            return false;
        }
    }
}
