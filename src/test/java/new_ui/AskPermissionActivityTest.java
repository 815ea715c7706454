/*
 * Drives AskPermissionActivity under Robolectric through its phone and overlay buttons, the
 * platform's permission answers, the explaining dialog and its Next and Skip exits.
 * tapAndExpectRequest checks the request a button makes. denyAndConfirm answers that request with
 * a denial, reads the dialog and taps Grant. Started intents sit in a queue, and each
 * getNextStartedActivity call takes the oldest unread one, so the reads must follow the order in
 * which the activity starts them.
 */
package new_ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.zennolin.softwareupdate.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.LaunchPreference;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AskPermissionActivityTest {
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() {
        app = Host.platform();
    }

    @After
    public void tearDown() {
        // Overlay permission is static shadow state, so it is reset here; otherwise a test that
        // granted it would leak that grant into the next test.
        ShadowSettings.setCanDrawOverlays(false);
    }

    private AskPermissionActivity open(Intent intent) {
        // setup runs the activity through create, start and resume, so its buttons are laid out
        // and clickable when this returns.
        return Robolectric.buildActivity(AskPermissionActivity.class, intent.setClass(app, AskPermissionActivity.class)).setup().get();
    }

    /** The platform answers the pending request with a denial; the dialog's Grant is tapped. */
    private String[] denyAndConfirm(AskPermissionActivity screen) {
        // The first intent in the queue is the system permission request the tap started, and it
        // must be taken off before the Grant tap's intent can be read.
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PHONE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler is delivered through a posted message, so the main looper is
        // idled before the intent started by Grant is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return new String[]{message, next.getAction(), next.getDataString()};
    }

    private void tapAndExpectRequest(AskPermissionActivity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Both buttons must use request code 172 and ask for the phone permission alone.
        assertEquals(172, request.requestCode);
        assertArrayEquals(PHONE, request.requestedPermissions);
    }

    @Test
    public void buttonsAskForThePhonePermissionAndADenialExplains() {
        AskPermissionActivity screen = open(new Intent().putExtra("full_ads_type", "Launch"));
        // The overlay button asks for the phone permission first; denied for good, only the app's
        // settings page can grant it.
        tapAndExpectRequest(screen, R.id.btn_overlay);
        // The rationale flag is still false here, which must yield the don't-ask header, and
        // Grant's intent must target this app's details page through a package URI.
        assertArrayEquals(new String[]{app.getString(R.string.dont_ask_permission_header_cdo),
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:" + app.getPackageName()}, denyAndConfirm(screen));

        // Denied once: the rationale, and Grant asks again.
        tapAndExpectRequest(screen, R.id.btn_phone);
        // The flag is set after the tap but before the result arrives, so the activity's choice of
        // message is made after the request, when the denial comes back.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE[0], true);
        assertArrayEquals(new String[]{app.getString(R.string.permission_header_cdo),
                "android.content.pm.action.REQUEST_PERMISSIONS", null}, denyAndConfirm(screen));
        // Grant must have asked again through the activity, with the same code.
        assertEquals(172, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedPermissionsLetNextGoOnToTheLaunchHop() {
        // Opened with no extras, yet Next must still forward Launch as the full_ads_type.
        AskPermissionActivity screen = open(new Intent());
        shadowOf(app).grantPermissions(PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        screen.onRequestPermissionsResult(172, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Allowed", ((Button) screen.findViewById(R.id.btn_phone)).getText().toString());
        assertEquals("Allowed", ((Button) screen.findViewById(R.id.btn_overlay)).getText().toString());

        screen.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
        assertTrue(new LaunchPreference(app).shouldShowLaunchAds());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionsHeldBeforehandLetNextGoOn() {
        shadowOf(app).grantPermissions(PHONE);
        ShadowSettings.setCanDrawOverlays(true);
        // Both permissions are held before the activity is created, so Next goes on without any
        // permission result ever being delivered.
        AskPermissionActivity screen = open(new Intent());
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipMarksPermissionsHandledAndForwardsTheClickExtras() {
        AskPermissionActivity screen = open(new Intent().putExtra("click_type", "deeplink")
                .putExtra("click_value", "pending").putExtra("PackageName", "com.example.notes"));
        screen.findViewById(R.id.txt_skip).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
        // The three click extras of the opening intent must reach the next activity unchanged.
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("pending", next.getStringExtra("click_value"));
        assertEquals("com.example.notes", next.getStringExtra("PackageName"));
        assertTrue(new LaunchPreference(app).shouldShowLaunchAds());
        assertTrue(screen.isFinishing());
    }
}
