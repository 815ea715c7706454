/* Stand-in for the Unity Ads ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class UnityAdsManager extends NoFillAdsManager {
    private UnityAdsManager() {
        super("Unity Ads");
    }

    public static UnityAdsManager getInstance(Context context) {
        return new UnityAdsManager();
    }
    public void loadBanner(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void showFullAds(Activity activity, String adId, AdCallback callback) {
        fail(adId, callback);
    }

    public void loadFullAds(Activity activity, String adId, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }
}
