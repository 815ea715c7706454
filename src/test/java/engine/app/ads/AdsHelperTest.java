/*
 * Robolectric tests of AdsHelper's dispatch rules for launch, exit and navigation full-page ads,
 * driven partly through AdsManager. The provider lists in AdSettings, AdCounter.counter and the
 * active network are static or shared state, so setUp saves them and tearDown restores or clears
 * them after each test. Callbacks append short strings to one list, and take() drains it so each
 * step asserts only its own answers, in order. Providers are added or replaced per test to walk
 * chains of AdMob, in-house and unknown entries online and offline.
 */
package engine.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import engine.app.adshandler.AdsManager;
import engine.app.config.model.AdConfig;
import engine.app.config.values.AdCounter;
import engine.app.config.values.AdSettings;
import engine.app.listener.AdCallback;
import engine.app.listener.CompletionCallback;
import engine.app.utils.AdsUtils;
import start.Host;

/** AdsHelper's dispatch rules, driven through AdsManager where the app drives it that way. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    /**
     * Created in setUp and passed to every ad call as their context.
     */
    private Activity activity;
    private ConnectivityManager connectivity;
    /**
     * The network active before the test, put back in tearDown.
     */
    private NetworkInfo network;
    /**
     * AdCounter.counter as it was before the test, restored in tearDown.
     */
    private int counter;
    /**
     * Callback answers in arrival order; take() empties it.
     */
    private final List<String> events = new ArrayList<>();

    /** Records what AdsHelper answers, in order. */
    private final AdCallback record = new AdCallback() {
        public void onFullAdLoaded() { events.add("loaded"); }
        public void onFullAdFailed(AdStatus status, String message) { events.add(status + " " + message); }
        public void onFullAdClosed() { events.add("closed"); }
    };

    /** Like the splash's callback: only the two cache answers. */
    private final CompletionCallback cache = new CompletionCallback() {
        public void onCacheFullAd() { events.add("cached"); }
        public void onCacheFullAdFailed() { events.add("cacheFailed"); }
    };

    @Before
    public void setUp() {
        Host.platform();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
        // AdCounter.counter is static, so a value set by one test would otherwise reach the next.
        counter = AdCounter.counter;
    }

    @After
    public void tearDown() {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        AdCounter.counter = counter;
        // The provider lists are static; clearing them keeps one test's chain out of the next.
        AdSettings.FULL_ADS_PROVIDERS.clear();
        AdSettings.LAUNCH_FULL_ADS_PROVIDERS.clear();
        AdSettings.EXIT_FULL_ADS_PROVIDERS.clear();
    }

    private static AdConfig provider(String name, String adId) {
        AdConfig config = new AdConfig();
        config.providerName = name;
        config.adId = adId;
        return config;
    }

    /**
     * Copies then clears, so each assertion sees only the answers since the last take.
     */
    private List<String> take() {
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    @Test
    public void launchCacheWalksTheChainAndEndsWithOnComplete() {
        // An empty launch chain reports cacheFailed at once.
        AdsManager.getInstance().cacheFullAds(activity, cache);
        assertEquals(List.of("cacheFailed"), take());

        AdSettings.LAUNCH_FULL_ADS_PROVIDERS.add(provider("Admob_FullAds", "launch-1"));
        AdSettings.LAUNCH_FULL_ADS_PROVIDERS.add(provider("Inhouse_FullAds", null));
        AdsManager.getInstance().cacheFullAds(activity, cache);
        assertEquals("AdMob fails, serial 1 (in-house, online) loads", List.of("cached"), take());

        // Serial 1 is the in-house entry and loads; serial 2 is past the end of the two-entry
        // chain and reports cacheFailed.
        AdsHelper.getInstance().loadLaunchFullPageAd(activity, 1, record, cache);
        AdsHelper.getInstance().loadLaunchFullPageAd(activity, 2, record, cache);
        assertEquals(List.of("loaded", "cacheFailed"), take());

        // Offline for the rest of this test; tearDown restores the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsHelper.getInstance().loadLaunchFullPageAd(activity, 1, record, cache);
        assertEquals(List.of("FULL_ADS_INHOUSE Internet issue"), take());
        AdsManager.getInstance().cacheFullAds(activity, cache);
        assertEquals(List.of("cacheFailed"), take());
    }

    @Test
    public void launchAndExitGates() {
        AdSettings.LAUNCH_FULL_ADS_PROVIDERS.add(provider("Admob_FullAds", "launch-1"));
        AdSettings.EXIT_FULL_ADS_PROVIDERS.add(provider("Admob_FullAds", "exit-1"));
        // Launch count 1 and counter 5 are below the start counts, so both calls answer closed
        // without loading anything.
        AdsUtils.setAppLaunchCount(activity, 1);
        AdCounter.counter = 5;
        AdsHelper.getInstance().showFullAdsOnLaunch(activity, 0, record);
        AdsHelper.getInstance().showFullAdsOnExit(activity, 0, record);
        assertEquals("below the start counts", List.of("closed", "closed"), take());

        AdsUtils.setAppLaunchCount(activity, 2);
        // At launch count 2 a counter of 0 is still not above the minimum.
        AdCounter.counter = 0;
        AdsHelper.getInstance().showFullAdsOnLaunch(activity, 0, record);
        assertEquals("counter not above the minimum", List.of("closed"), take());

        // Counter 1 passes both gates, so each call reaches AdMob and reports NO_FILL with its own
        // ad id.
        AdCounter.counter = 1;
        AdsHelper.getInstance().showFullAdsOnLaunch(activity, 0, record);
        AdsHelper.getInstance().showFullAdsOnExit(activity, 0, record);
        List<String> shown = take();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("NO_FILL") && shown.get(0).contains("launch-1"));
        assertTrue(shown.get(1), shown.get(1).startsWith("NO_FILL") && shown.get(1).contains("exit-1"));

        // One-element array so both completion lambdas can add to it.
        int[] runs = {0};
        AdsManager.getInstance().showLaunchFullAds(activity, () -> runs[0]++);
        AdsManager.getInstance().showExitFullAds(activity, () -> runs[0]++);
        assertEquals("each chain ends once after its provider failed", 2, runs[0]);
    }

    @Test
    public void navigationFallbackKeepsItsInterval() {
        AdSettings.FULL_ADS_PROVIDERS.add(provider("Inhouse_FullAds", null));
        AdsHelper.getInstance().loadNavFullPageAd(activity, 0, record);
        // In-house loads online and fails offline with the "Internet issue" message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsHelper.getInstance().loadNavFullPageAd(activity, 0, record);
        assertEquals(List.of("loaded", "FULL_ADS_INHOUSE Internet issue"), take());

        // An unknown provider name makes a shown ad report the default ad id.
        AdSettings.FULL_ADS_PROVIDERS.set(0, provider("Unknown_FullAds", "unused"));
        // With the count at 1, a navigation raises it to 2 and shows nothing.
        AdsUtils.setFullAdsCount(activity, 1);
        AdsManager.getInstance().showFullAds(activity, true);
        assertEquals("the second navigation shows nothing", 2, AdsUtils.getFullAdsCount(activity));
        AdsUtils.setFullAdsCount(activity, 3);
        // A forced show at count 3 resets the count to 0 and reports one answer.
        AdsHelper.getInstance().showForcedFullAds(activity, 0, record);
        assertEquals(0, AdsUtils.getFullAdsCount(activity));
        List<String> shown = take();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains(AdSettings.DEFAULT_FULL_ADS_ID));
        // From 0 the count climbs on the first two navigations and the third brings it back to 0.
        AdsManager.getInstance().showFullAds(activity, true);
        AdsManager.getInstance().showFullAds(activity, true);
        AdsManager.getInstance().showFullAds(activity, true);
        assertEquals("the third navigation resets the count", 0, AdsUtils.getFullAdsCount(activity));
    }
}
