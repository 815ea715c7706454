/* Stand-in for the AdMob app-open ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AdmobAppOpenManager extends NoFillAdsManager {
    private AdmobAppOpenManager() {
        super("AdMob app-open");
    }

    public static AdmobAppOpenManager getInstance(Context context) {
        return new AdmobAppOpenManager();
    }
    public void loadAppOpenAd(Activity activity, String adId, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }

    public void showAppOpenAd(Activity activity, String adId, AdCallback callback) {
        fail(adId, callback);
    }
}
