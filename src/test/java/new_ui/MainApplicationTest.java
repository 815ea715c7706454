package new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.applovin.sdk.AppLovinSdk;
import com.calldorado.Calldorado;
import com.facebook.ads.AudienceNetworkAds;
import com.zennolin.softwareupdate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appupdate.v2.SplashActivityV3;
import engine.app.config.values.AdCounter;
import engine.app.utils.AdsUtils;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void appStartInitsTheEngineOnceAndTheLauncherOpensTheSplash() {
        Application app = Host.platform();
        assertTrue(app instanceof MainApplication);
        assertEquals(app.getPackageName(), AudienceNetworkAds.initializedFor);
        assertEquals(app.getPackageName(), AppLovinSdk.initializedFor);

        // A second onCreate starts the SDKs again but keeps the one lifecycle callback.
        AudienceNetworkAds.initializedFor = null;
        AppLovinSdk.initializedFor = null;
        // Calldorado's start count is static and shared across tests, so only a rise of one over
        // this snapshot is checked.
        int starts = Calldorado.startCount;
        app.onCreate();
        assertEquals(app.getPackageName(), AudienceNetworkAds.initializedFor);
        assertEquals(app.getPackageName(), AppLovinSdk.initializedFor);
        assertEquals(starts + 1, Calldorado.startCount);

        int screens = AdCounter.counter;
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivityV3.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivityV3.class, launcher).setup().get();
        assertTrue(splash.findViewById(R.id.layoutStart) != null);
        // Building only up to create still adds one to AdCounter, so the two builds raise it by
        // two while the launch count must stay at one.
        Robolectric.buildActivity(SplashActivityV3.class, launcher).create();
        assertEquals(screens + 2, AdCounter.counter);
        assertEquals(1, AdsUtils.getAppLaunchCount(app));
    }
}
