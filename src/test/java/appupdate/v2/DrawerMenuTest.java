/*
 * Opens the dashboard with analytics mocked, taps drawer items and checks both the event each one
 * logs and what it does: it shows a dialog or starts an activity. Every plan flag is cleared
 * before the dashboard is built, so the remove-ads item is visible and a purchase starts from an
 * unpaid user. FirebaseAnalytics.getInstance is statically mocked for each test and released in
 * tearDown.
 */
package appupdate.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennolin.softwareupdate.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import engine.app.config.values.AdSettings;
import start.Host;

/** The dashboard's drawer: each item does its action and logs its analytics event. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    /**
     * One mock is returned for every getInstance call, so verify sees events logged from anywhere
     * in the dashboard.
     */
    private final FirebaseAnalytics analytics = mock(FirebaseAnalytics.class);
    private MockedStatic<FirebaseAnalytics> firebase;
    private MainActivityV2 dashboard;

    @Before
    public void setUp() throws Exception {
        Host.platform();
        // Clearing every plan flag puts the user on no plan before the dashboard is built.
        AdSettings.pro = AdSettings.yearly = AdSettings.halfYear = AdSettings.quarterly = AdSettings.monthly = AdSettings.weekly = false;
        firebase = Mockito.mockStatic(FirebaseAnalytics.class);
        // The stub is set before buildActivity so the dashboard receives the mock when it first
        // asks for analytics.
        firebase.when(() -> FirebaseAnalytics.getInstance(any())).thenReturn(analytics);
        dashboard = Robolectric.buildActivity(MainActivityV2.class).setup().get();
    }

    @After
    public void tearDown() {
        // The static mock must be closed, because an open one makes a later mockStatic of the same
        // class on this thread throw.
        firebase.close();
    }

    /** Taps the drawer item, checks its event and returns the screen it asked for, if any. */
    private Intent tap(int item, String event) {
        // The loop empties the started-activity queue so the value returned below comes from this
        // tap.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // drop what the dashboard started before
        }
        dashboard.findViewById(item).performClick();
        // Idling the main looper runs anything the click posted before the checks.
        ShadowLooper.idleMainLooper();
        // Each event must be named SU_ plus the event, with a bundle whose key and value are both
        // the event name. verify defaults to exactly once, so a repeated log fails.
        verify(analytics).logEvent(eq("SU_" + event), argThat(b -> event.equals(b.getString(event))));
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void itemsDoTheirActions() {
        // About shows a dialog and starts no activity.
        assertNull(tap(R.id.aboutUs, "NAVI_ABOUT_CLICK"));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

        // The like item shows a rate dialog, and its positive button closes the dialog and opens
        // the market link for this package.
        assertNull(tap(R.id.myorder, "NAVI_LIKE_CLICK"));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + dashboard.getPackageName(), store.getDataString());

        // Terms opens the URL from the engine's string resource.
        Intent terms = tap(R.id.terms, "NAVI_TERMCOND_CLICK");
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(dashboard.getString(app.engine.res.R.string.engine_terms_url), terms.getDataString());

        // Share wraps an ACTION_SEND intent in a chooser, so the text is checked on the inner
        // intent taken from EXTRA_INTENT.
        Intent share = tap(R.id.shareApp, "NAVI_SHARE_CLICK");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + dashboard.getPackageName()));

        Intent more = tap(R.id.moreApp, "NAVI_OTHERAPPS_CLICK");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(dashboard.getString(app.engine.res.R.string.engine_more_apps_url), more.getDataString());

        // Feedback starts a bare mailto: intent with only a subject.
        Intent feedback = tap(R.id.feedback, "NAVI_REPORT_CLICK");
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertTrue(feedback.hasExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void removeAdsListsPlansAndPurchaseLeavesUserUnpaid() {
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.myprofile_click).getVisibility());
        assertNull(tap(R.id.myprofile_click, "NAVI_REMOVEADS_CLICK"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view is the plan list.
        RecyclerView plans = (RecyclerView) shadowOf(dialog).getView();
        // Measuring 1000 wide with free height and laying out 4000 tall makes the adapter create
        // the first two rows read below.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        plans.layout(0, 0, 1000, 4000);
        assertTrue(plans.getAdapter() instanceof engine.app.purchase.PurchaseAdapter);

        View free = plans.getChildAt(0).findViewById(app.engine.res.R.id.rl_parentPro);
        View pro = plans.getChildAt(1).findViewById(app.engine.res.R.id.rl_parentPro);
        assertEquals("Free", ((TextView) free.findViewById(app.engine.res.R.id.tv_pro_title)).getText().toString());
        // Only the free row gets the corner_color background while no plan is bought.
        assertEquals("the free plan is the unpaid user's", app.engine.res.R.drawable.corner_color,
                shadowOf(free.getBackground()).getCreatedFromResId());
        assertNull("no paid plan is marked", pro.getBackground());
        // The free row hides its buy button.
        assertEquals(View.GONE, free.findViewById(app.engine.res.R.id.btn_pro).getVisibility());

        // Tapping the pro row starts a purchase that cannot finish here; the toast must say so and
        // the user must stay unpaid.
        pro.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not completed"));
        assertFalse(AdSettings.isProUser(dashboard));
    }
}
