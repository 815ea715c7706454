/*
 * Shared base for screens that wraps the context with ViewPump and supplies a banner view from the
 * AdsManager singleton. It also offers a rationale check and a generic two-button confirm dialog
 * that reports to a PermissionDialogListener. After each destruction it tells AdsManager to
 * destroy ads.
 */
package new_ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import appupdate.v2.MainActivityV2;

import engine.app.adshandler.AdsManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context handed to the framework is the one returned by ViewPumpContextWrapper.wrap, not newBase itself.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Returns whatever AdsManager.getBannerAd builds for this activity; adding it to a layout is
     * left to the caller.
     */
    public View createAdView() {
        return AdsManager.getInstance().getBannerAd(this);
    }
    /**
     * Stops at the first permission whose rationale check is true. An empty array returns false.
     */
    public boolean shouldShowRationale(String[] permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShow)
                return shouldShow;
        }

        return shouldShow;
    }

    /**
     * Behaves like showPermissionDialog in the subclass but reports to
     * MainActivityV2.PermissionDialogListener. Back-cancel calls neither listener method. The
     * dialog is skipped while finishing, and any show failure is printed only.
     */
    public void showDialog(String message, String okStr, String cancelStr, MainActivityV2.PermissionDialogListener dialogCallback) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setMessage("" + message);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(okStr, (dialog, which) -> dialogCallback.onConfirmClicked(dialog));

        alertDialog.setNegativeButton(cancelStr, (dialog, which) -> dialogCallback.onCancelClicked(dialog));

        alertDialog.setOnCancelListener(dialog -> {
        });

        AlertDialog dialog = alertDialog.create();
        try {
            dialog.setCanceledOnTouchOutside(false);

            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy for every subclass instance, so each screen's destruction
        // calls destroyAds on the shared singleton.
        AdsManager.getInstance().destroyAds();
    }
}
