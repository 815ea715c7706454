/*
 * hasPermissions checks only READ_PHONE_STATE, and requestPermissions asks for that same one. The
 * answer reaches the activity's onRequestPermissionsResult with the given request code.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The runtime permission the caller-ID add-on needs: the phone state.
 */
public class PermissionUtil {

    /**
     * This is an array because requestPermissions takes a list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static boolean hasPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }
}
