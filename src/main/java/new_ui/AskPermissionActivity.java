/*
 * Runs a permission screen with two grant buttons, a next button and a skip link, and only leaves
 * for TransLaunchFullAdsActivity. The phone step goes through PermissionUtil under request code
 * 172, whose answer comes back to onRequestPermissionsResult, and the overlay step goes through
 * Calldorado.h and Calldorado.i. The two flags, overlayGranted and phoneGranted, are set by these
 * callbacks and by onResume, and they drive the button tints and labels. Next proceeds only when
 * both flags are true. When the user proceeds or skips, FcmSettings is marked handled and the
 * click extras from the launching intent are forwarded to the target.
 */
package new_ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zennolin.softwareupdate.R;
import com.calldorado.Calldorado;

import engine.AdsHelper;
import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.FcmSettings;

import permission.PermissionUtil;
import permission.SettingsChecker;

public class AskPermissionActivity extends BaseActivity {

    private TextView skipText;
    private Button nextButton, phoneButton, overlayButton;
    /**
     * overlayGranted is only ever set to true, by callbacks in this class and by onResume once the
     * overlay is held. phoneGranted is recomputed on every onResume.
     */
    private boolean overlayGranted, phoneGranted;
    /**
     * Passed to showPermissionDialog, which hands each method the dialog whose button was pressed.
     * The implementation here dismisses that dialog itself.
     */
    interface DialogCallback {
        void onPositive(DialogInterface dialog);
        void onNegative(DialogInterface dialog);
    }
    /**
     * Created in onCreate. setPermissionsHandled(true) is called on skip, on a successful proceed,
     * and from onResume once both flags are true.
     */
    private FcmSettings fcmManager;

    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler();
    /**
     * When run, it restarts this screen once SettingsChecker reports enabled. Otherwise it
     * schedules itself again.
     */
    private Runnable permissionPoller = new Runnable() {
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void run() {
            // Below API 23 the poller returns without rescheduling, so it stops for good.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }

            if (SettingsChecker.getInstance().isEnabled(AskPermissionActivity.this)) {
                Intent intent = new Intent(AskPermissionActivity.this, AskPermissionActivity.class);
                // NEW_TASK with CLEAR_TASK discards the current task, including this instance. The
                // fresh AskPermissionActivity then re-reads both permissions in onResume.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }

            // Polls again after 1000 ms. onDestroy removes the pending run, so the loop ends with
            // the activity.
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_permission);

        skipText = findViewById(R.id.txt_skip);
        // The light-status-bar flag draws dark status icons, which keeps them visible on the white
        // bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, com.calldorado.android.R.color.white));
        fcmManager = new FcmSettings(this);


        // Skip marks permissions handled without checking either flag, then leaves through
        // launchTarget.
        skipText.setOnClickListener(view -> {
            fcmManager.setPermissionsHandled(true);
            launchTarget(TransLaunchFullAdsActivity.class);

        });
        nextButton = findViewById(R.id.btn_next);
        phoneButton = findViewById(R.id.btn_phone);
        overlayButton = findViewById(R.id.btn_overlay);

        // If PermissionUtil reports permissions missing, this asks for them under code 172.
        // Otherwise requestPhonePermission moves straight on to the overlay step.
        phoneButton.setOnClickListener(view -> {


            if (!PermissionUtil.hasPermissions(this)) {
                PermissionUtil.requestPermissions(this, 172);

            } else {
                requestPhonePermission();
            }


        });

        // The overlay step is gated on PermissionUtil too, so tapping this button first asks for
        // the phone permissions whenever they are missing.
        overlayButton.setOnClickListener(view -> {
            if (!PermissionUtil.hasPermissions(this)) {

                PermissionUtil.requestPermissions(this, 172);
            } else
            {


                requestOverlayPermission();
            }

        });
        // Proceeds only when both flags are true. Otherwise it restarts the chain at
        // requestPhonePermission. The flags change through onResume and the callbacks, not through
        // this click.
        nextButton.setOnClickListener(view -> {
            Log.d("TAG", "onCreate: "+overlayGranted+" "+phoneGranted);
            if (overlayGranted && phoneGranted)
            {
                phoneButton.setText("Allowed");
                overlayButton.setText("Allowed");
                nextButton.setText("Proceed");
                fcmManager.setPermissionsHandled(true);
                launchTarget(TransLaunchFullAdsActivity.class);
            }
            else {

                requestPhonePermission();
            }
        });


    }



    /**
     * Forwards the three click extras plus the launch ads type. finish() removes this screen from
     * the back stack.
     */
    private void startActivityWithExtras(Class<?> cls, String type, String value, String pkg_name) {
        startActivity(new Intent(this, cls).putExtra("click_type", type).putExtra("click_value", value)
                .putExtra("PackageName", pkg_name)
                .putExtra(AdsHelper.FULL_ADS_TYPE, AdsHelper.TYPE_LAUNCH));

        finish();
    }

    /**
     * Runs after a 172 result once PermissionUtil reports the permissions held. It marks the phone
     * button allowed. If Calldorado.h returns false for the overlay settings action, it starts the
     * overlay request; otherwise it marks the overlay button allowed at once.
     */
    private void workForButton()
    {
        if(PermissionUtil.hasPermissions(this)) {
            Log.d("Result", "workForButton: phone");
            phoneGranted = true;
            phoneButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.light_blue)));

            phoneButton.setText("Allowed");
            phoneGranted = true;
            if(!Calldorado.h(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
                requestOverlayPermission();
            } else { overlayGranted = true;
                overlayButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.light_blue)));
                overlayButton.setText("Allowed"); }
        }
    }

    /**
     * Reads the extras this activity was launched with. Example: click_type "a" with click_value
     * null takes the plain branch, so only FULL_ADS_TYPE is sent. pkg_name may be null on either
     * branch.
     */
    private void launchTarget(Class<?> cls) {
        Intent intent = getIntent();
        String type = intent.getStringExtra("click_type");
        String value = intent.getStringExtra("click_value");
        String pkg_name = intent.getStringExtra("PackageName");
        System.out.println("alex 123 SplashActivityV3.appLaunch " + type + " " + value + " " + pkg_name);
        try {
            if ((type != null) && (value != null)) {
                startActivityWithExtras(cls, type, value, pkg_name);
            } else {
                startActivity(new Intent(this, cls).putExtra(AdsHelper.FULL_ADS_TYPE, AdsHelper.TYPE_LAUNCH));
                finish();
            }
        } catch (Exception e) {
            startActivity(new Intent(this, cls).putExtra(AdsHelper.FULL_ADS_TYPE, AdsHelper.TYPE_LAUNCH));
            finish();
        }
    }

    /**
     * If permissions are missing, this only asks for them under 172. If they are held, it calls
     * requestOverlayPermission only when Calldorado.h returns false; otherwise it does nothing.
     */
    private void requestPhonePermission(){
        if (!PermissionUtil.hasPermissions(this)) {
            PermissionUtil.requestPermissions(this, 172);

        } else {
            if(!Calldorado.h(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)){
                requestOverlayPermission();
            }

        }
    }

    /**
     * The callback given to Calldorado.i tints the overlay button and sets overlayGranted when it
     * receives true. The label and the next button change only at the next onResume. A false
     * leaves the flag untouched.
     */
    private void requestOverlayPermission(){
        Calldorado.i(this, granted -> {
            if (granted) {
                // View.setBackgroundTintList needs API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    overlayButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.light_blue)));
                }
                overlayGranted = true;
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if(handler != null) {
                // Removes any pending poller run so it cannot restart the screen after
                // destruction.
                handler.removeCallbacks(permissionPoller);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, is ignored. The state is then
        // refreshed only by onResume.
        if (grantResults.length > 0) {

            switch (requestCode) {

                case 172: {


                    // The outcome is decided by PermissionUtil.hasPermissions, not by reading
                    // grantResults.
                    if (!PermissionUtil.hasPermissions(this)) {
                        String message = "";
                        // When no requested permission warrants a rationale, the dialog uses the
                        // don't-ask header; otherwise it uses the normal header.
                        if (!shouldShowRationale(permissions)){
                            message = getResources().getString(R.string.dont_ask_permission_header_cdo);
                        } else {
                            message = getResources().getString(R.string.permission_header_cdo);
                        }
                        showPermissionDialog(message, "Grant", "Deny", new DialogCallback() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                // With no rationale, Grant opens this app's details page in system
                                // settings so the user can change permissions by hand. With a
                                // rationale, Grant re-requests under 172, which returns to this
                                // method.
                                if (!shouldShowRationale(permissions)) {
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);


                                } else {
                                    PermissionUtil.requestPermissions(AskPermissionActivity.this, 172);
                                }


                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });







                    } else {
                        // Permissions are held, so the button state updates and the overlay step
                        // follows.
                        workForButton();
                    }
                    break;
                }

            }
        }

    }

    /**
     * Builds an alert with two buttons. A back-button cancel closes it without calling either
     * callback, and touches outside do not close it. It is not shown while the activity is
     * finishing, and errors from showing are printed and swallowed.
     */
    public void showPermissionDialog(String message, String okStr, String cancelStr, DialogCallback dialogCallback) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        alertDialog.setMessage("" + message);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(okStr, (dialog, which) -> dialogCallback.onPositive(dialog));

        alertDialog.setNegativeButton(cancelStr, (dialog, which) -> dialogCallback.onNegative(dialog));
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
    public boolean shouldShowRationale(String[] permissions) {
        boolean shouldShow = false;
        for (String permission : permissions) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShow)
                return shouldShow;
        }

        return shouldShow;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // phoneGranted follows the live check here, so a permission revoked in settings clears the
        // flag.
        if(PermissionUtil.hasPermissions(this)){
            phoneGranted = true;
        } else phoneGranted = false;
        // A false result leaves overlayGranted as it was, so a true set earlier by a callback
        // survives.
        if(Calldorado.h(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) overlayGranted = true;

        if(phoneGranted){
            Log.d("resume", "onResume: phone");
            phoneButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.light_blue)));
            phoneButton.setText("Allowed");
        } else phoneButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.button_permission)));

        if(overlayGranted)
        {
            overlayButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.light_blue)));
            overlayButton.setText("Allowed");
        } else overlayButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.button_permission)));

        // When both are held, this records the handled flag and relabels next to "Proceed" but
        // does not navigate; the user still taps next.
        if(overlayGranted && phoneGranted)
        {
            fcmManager.setPermissionsHandled(true);
            nextButton.setText("Proceed");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                nextButton.setText("Proceed");
            }
        }
    }
}
