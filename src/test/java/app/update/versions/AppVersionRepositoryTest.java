/*
 * Drives the AppVersionRepository singleton against a local update server. It covers listing
 * installed apps, reading their sizes and versions, comparing them with the server's versions,
 * splitting requests into batches, keeping failed apps and retrying them, including on
 * reconnection. The repository and ApiClient persist across tests, so the base URL is reset and
 * the cached service dropped before and after each test. Results are read from the repository's
 * LiveData and from updateVersionStatus once Host.waitFor has seen the fetch finish.
 */
package app.update.versions;

import static android.content.pm.ApplicationInfo.FLAG_SYSTEM;
import static android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.material.tabs.TabLayout;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.PendingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.list.AppInfo;
import app.network.api.ApiClient;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AppVersionRepositoryTest {

    private static final AppVersionRepository REPO = AppVersionRepository.INSTANCE;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = Host.platform();
        pointAt(Host.updateServer());
    }

    @After
    public void tearDown() throws Exception {
        // Resetting after each test as well means a test that pointed at a failing path leaves no
        // bad base URL for the next one.
        pointAt(Host.updateServer());
    }

    /** ApiClient builds its service once from baseUrl: drop the cached one so the next call uses url. */
    private static void pointAt(String url) throws Exception {
        ApiClient.INSTANCE.setBaseUrl(url);
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        // The target is null because the field is static.
        service.set(null, null);
    }

    private Map<String, AppInfo> listed() {
        // A TreeMap orders rows by package name, so keySet prints in a fixed order; a repeated
        // package name would keep only its last row.
        Map<String, AppInfo> byName = new TreeMap<>();
        for (AppInfo info : AppVersionRepository.getAllAppsData().getValue()) {
            byName.put(info.getPackageName(), info);
        }
        return byName;
    }

    private static List<String> names(List<AppInfo> apps) {
        // Sorting lets two lists compare equal whatever their row order.
        return apps.stream().map(AppInfo::getPackageName).sorted().collect(Collectors.toList());
    }

    private void load(int listedApps) {
        AppVersionRepository.loadInstalledApps(app);
        // The load counts as done when the list has the expected size, fetching is back to false,
        // and the check has either recorded failed apps or set the pending state. The wait gives
        // up after 20 seconds.
        assertTrue(Host.waitFor(() -> AppVersionRepository.getAllAppsData().getValue() != null
                && AppVersionRepository.getAllAppsData().getValue().size() == listedApps
                && Boolean.FALSE.equals(AppVersionRepository.getFetching().getValue())
                && (REPO.getErrorApps() != null || Boolean.TRUE.equals(REPO.getPendingState().getValue())), 20000));
    }

    @Test
    public void checksTheInstalledAppsAgainstTheServer() throws Exception {
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.camera", "1.0", 0);
        Host.install("com.example.unknown", "1.0", 0);
        Host.install("com.example.music", "5.0.1", FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP);
        Host.install("com.example.clock", "1.0", FLAG_SYSTEM);
        // An empty file for camera and 5 * 1024 * 1024 zero bytes for unknown give sizes the
        // formatting can be checked against.
        Files.write(Paths.get(app.getPackageManager().getApplicationInfo("com.example.camera", 0).sourceDir), new byte[0]);
        Files.write(Paths.get(app.getPackageManager().getApplicationInfo("com.example.unknown", 0).sourceDir),
                new byte[5 * 1024 * 1024]);

        load(5); // with the app itself

        Map<String, AppInfo> listed = listed();
        // clock, a system app that was never updated, is left out, while music, an updated system
        // app, stays.
        assertEquals("[com.example.camera, com.example.music, com.example.notes, com.example.unknown, "
                + app.getPackageName() + "]",
                listed.keySet().toString());
        List<AppInfo> all = AppVersionRepository.getAllAppsData().getValue();
        // music is at index 4, the last of the five rows, behind every downloaded app.
        assertEquals("downloaded first, then updated system apps", "com.example.music", all.get(4).getPackageName());
        // notes prints as 1.5 KB, camera's zero bytes print as a bare 0 with no unit, and 5 * 1024
        // * 1024 bytes print as 5 MB.
        assertEquals("1.5 KB", listed.get("com.example.notes").getSizeText());
        assertEquals("0", listed.get("com.example.camera").getSizeText());
        assertEquals("5 MB", listed.get("com.example.unknown").getSizeText());
        assertEquals("2.4.0", listed.get("com.example.notes").getInstalledVersion());

        // With an empty status and position 0, updateVersionStatus returns the server's answer for
        // the app. That answer is a version, a text for a version that varies, or empty when the
        // server does not know the app.
        assertEquals("2.4.1", AppVersionRepository.updateVersionStatus("com.example.notes", "", 0));
        assertEquals("Varies with device", AppVersionRepository.updateVersionStatus("com.example.camera", "", 0));
        assertEquals("5.0.2", AppVersionRepository.updateVersionStatus("com.example.music", "", 0));
        assertEquals("", AppVersionRepository.updateVersionStatus("com.example.unknown", "", 0));
        // After a fully answered check, pending is true, fetching is false and no app is held as
        // failed.
        assertEquals(Boolean.TRUE, REPO.getPendingState().getValue());
        assertEquals(Boolean.FALSE, AppVersionRepository.getFetching().getValue());
        assertNull(REPO.getErrorApps());
    }

    @Test
    public void twoBatchesEndTheFetchOnceAndUpdateFoundDropsTheAppsItNames() throws Exception {
        String[] known = {"com.example.notes", "com.example.camera", "com.example.maps", "com.example.chat",
                "com.example.browser", "com.example.weather"};
        for (String name : known) {
            // maps and chat get the versions the server lists, so they count as up to date; every
            // other app starts at 1.0.
            Host.install(name, name.endsWith("maps") ? "11.2.0" : name.endsWith("chat") ? "3.1.7" : "1.0", 0);
        }
        // Six more apps bring the total to 13 with the app itself, which splits into batches of 10
        // and 3.
        for (int i = 0; i < 6; i++) {
            Host.install("com.example.other" + i, "1.0", 0);
        }
        List<Boolean> fetching = new ArrayList<>();
        // observeForever records every value posted, so the list shows each transition of fetching
        // and not just the last one.
        AppVersionRepository.getFetching().observeForever(fetching::add);

        AppVersionRepository.loadInstalledApps(app);
        // The first wait ends once every known app has an answer.
        assertTrue(Host.waitFor(() -> Arrays.stream(known).noneMatch(name -> AppVersionRepository.updateVersionStatus(name, "", 0).isEmpty()), 20000));
        // The second condition is never true, so this waitFor is a plain 200 ms pause that gives a
        // late extra value time to be recorded.
        Host.waitFor(() -> false, 200);
        assertEquals("both batches (10 + 3) answered", Arrays.asList(true, false), fetching);

        List<AppInfo> rows = new ArrayList<>(AppVersionRepository.getAllAppsData().getValue());
        for (int i = 0; i < rows.size(); i++) {
            // Update_Found is sent with each row's own index as its position.
            AppVersionRepository.updateVersionStatus(rows.get(i).getPackageName(), "Update_Found", i);
        }
        // Maps and chat are up to date, camera and weather vary: each goes, whatever its row.
        rows.removeIf(info -> info.getPackageName().matches("com.example.(maps|chat|camera|weather)"));
        // The remaining list must equal the original rows minus those four apps, compared by
        // sorted names.
        assertEquals(names(rows), names(AppVersionRepository.getAllAppsData().getValue()));
    }

    @Test
    public void keepsEachFailedBatchAndResendsIt() throws Exception {
        String[] known = {"com.example.notes", "com.example.maps", "com.example.chat", "com.example.browser"};
        // Nine other apps, four known ones and the app itself make 14 apps, sent as batches of 10
        // and 4.
        for (int i = 0; i < 9; i++) {
            Host.install("com.example.other" + i, "1.0", 0);
        }
        for (String name : known) {
            Host.install(name, "1.0", 0);
        }
        // The stand-in answers HTTP 404 outside its path: each of the two batches (10 + 4) fails.
        pointAt(Host.updateServer() + "gone/");

        load(14);

        List<AppInfo> all = AppVersionRepository.getAllAppsData().getValue();
        // The wait runs until the failed list holds at least one entry per listed app, which means
        // both batches have been recorded.
        assertTrue(Host.waitFor(() -> REPO.getErrorApps().size() >= all.size(), 5000));
        assertEquals(names(all), names(REPO.getErrorApps()));
        assertEquals(Boolean.FALSE, AppVersionRepository.getFetching().getValue());
        // assertNotEquals lets the pending state be false or unset after a failure.
        assertNotEquals(Boolean.TRUE, REPO.getPendingState().getValue());

        pointAt(Host.updateServer());
        // retryErrorApps clears the failed list at once, before any new answers arrive.
        REPO.retryErrorApps(app);
        assertNull(REPO.getErrorApps());
        assertTrue(Host.waitFor(() -> Arrays.stream(known).noneMatch(name -> AppVersionRepository.updateVersionStatus(name, "", 0).isEmpty()), 20000));
        // The answers are joined in the order of known: notes, maps, chat, browser.
        assertEquals("2.4.1 11.2.0 3.1.7 120.0.1", Arrays.stream(known)
                .map(name -> AppVersionRepository.updateVersionStatus(name, "", 0)).collect(Collectors.joining(" ")));
        // A successful retry puts nothing back into the failed list.
        assertNull(REPO.getErrorApps());
    }

    @Test
    public void retriesWhenTheNetworkComesBack() throws Exception {
        Host.install("com.example.notes", "2.4.0", 0);
        Host.install("com.example.chat", "3.1.7", 0);
        Host.install("com.example.music", "5.0.1", FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the single batch of four fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The finally block brings connectivity back even if load fails, so the rest of the test
        // and later tests run online.
        try {
            load(4);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        assertEquals(names(AppVersionRepository.getAllAppsData().getValue()), names(REPO.getErrorApps()));
        assertEquals("the only batch failed", Boolean.TRUE, AppVersionRepository.getHasUpdates().getValue());

        // The pending screen is built before the broadcast so its tab title can show the retried
        // result.
        ActivityController<PendingActivity> screen = Robolectric.buildActivity(PendingActivity.class).setup();
        PendingActivity pending = screen.get();
        // The connectivity broadcast is what must set off the retry of the failed apps.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TabLayout tabs = pending.findViewById(R.id.tab_layout);
        // Waiting for both music's version and Fixed(2) on the first tab shows that the retry
        // reached the repository and the screen.
        assertTrue(Host.waitFor(() -> "5.0.2".equals(AppVersionRepository.updateVersionStatus("com.example.music", "", 0))
                && "Fixed(2)".contentEquals(tabs.getTabAt(0).getText()), 20000));
        assertNull(REPO.getErrorApps());
        // Tearing the screen down here keeps it from reacting to the shared repository in later
        // tests.
        screen.pause().stop().destroy(); // its observers on the repository's LiveData go with it
    }
}
