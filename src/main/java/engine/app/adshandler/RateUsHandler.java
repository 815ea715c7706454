/*
 * Shows a dialog that asks the user to rate the app, naming it by its label. Choosing to rate
 * first tries the store app through a market link. When no activity handles that link, it falls
 * back to the web link from AdsUtils. The caller decides whether back or an outside tap may
 * dismiss the dialog.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import engine.app.utils.AdsUtils;

/**
 * The rate-us prompt: "Rate" opens the app's store page, "Later" dismisses.
 */
public class RateUsHandler {

    /**
     * With cancelable false, the two buttons are the only ways to close the dialog.
     */
    public void showRateUsPrompt(boolean cancelable, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "? Please rate it on the store.")
                .setCancelable(cancelable)
                .setPositiveButton("Rate", (dialog, which) -> {
                    dialog.dismiss();
                    openStore(activity);
                })
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The store app's page, or the web page when no store app answers. */
    private void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsUtils.storeLink(activity))));
        }
    }
}
