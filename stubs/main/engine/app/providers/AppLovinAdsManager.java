/* Stand-in for the AppLovin ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AppLovinAdsManager extends NoFillAdsManager {
    private AppLovinAdsManager() {
        super("AppLovin");
    }

    public static AppLovinAdsManager getInstance(Context context) {
        return new AppLovinAdsManager();
    }
    public void loadBanner(Activity activity, AdListener listener) {
        fail("its banner", listener);
    }

    public void loadBannerLarge(Activity activity, AdListener listener) {
        fail("its large banner", listener);
    }

    public void loadBannerRectangle(Activity activity, AdListener listener) {
        fail("its rectangle banner", listener);
    }

    public void showFullAds(Activity activity, AdCallback callback, boolean launch) {
        fail("its full-screen ad", callback);
    }

    public void loadFullAds(Activity activity, AdCallback callback, boolean launch) {
        fail("its full-screen ad", callback);
    }
}
