/*
 * Robolectric tests for the full-screen-ad hop activity, which reads full_ads_type from its
 * intent. For a launch type it starts MainActivityV2, forwarding the click extras, and finishes,
 * both online and with no active network; for Exit it finishes without starting anything. The
 * connectivity shadow is changed only inside try/finally, so the saved network is put back for
 * later tests.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import appupdate.v2.MainActivityV2;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TransLaunchFullAdsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = Host.platform();
    }

    /**
     * setClass replaces any target on the passed intent, so callers pass only extras.
     */
    private TransLaunchFullAdsActivity hop(Intent intent) {
        return Robolectric.buildActivity(TransLaunchFullAdsActivity.class,
                intent.setClass(app, TransLaunchFullAdsActivity.class)).setup().get();
    }

    @Test
    public void launchGoesOnToTheDashboardWithTheClickExtrasOnlineOrNot() {
        // Mixed-case "Launch" with click extras; all three click values and the package name are
        // expected on the next intent.
        TransLaunchFullAdsActivity hop = hop(new Intent().putExtra("full_ads_type", "Launch")
                .putExtra("click_type", "deeplink").putExtra("click_value", "pending").putExtra("PackageName", "com.example.notes"));
        Intent next = shadowOf(hop).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("pending", next.getStringExtra("click_value"));
        assertEquals("com.example.notes", next.getStringExtra("PackageName"));
        assertTrue(hop.isFinishing());

        // The current network is saved before it is cleared, so finally can restore it.
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        try {
            // Lower-case "launch" with no click extras still reaches the dashboard offline; the
            // missing click_type stays null on the forwarded intent.
            hop = hop(new Intent().putExtra("full_ads_type", "launch"));
            next = shadowOf(hop).getNextStartedActivity();
            assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
            assertNull(next.getStringExtra("click_type"));
            assertTrue(hop.isFinishing());
        } finally {
            network.setActiveNetworkInfo(online);
        }
    }

    @Test
    public void exitClosesTheAppWithoutOpeningAnything() {
        // Exit starts no activity, so the next started activity is null.
        TransLaunchFullAdsActivity hop = hop(new Intent().putExtra("full_ads_type", "Exit"));
        assertNull(shadowOf(hop).getNextStartedActivity());
        assertTrue(hop.isFinishing());
    }
}
