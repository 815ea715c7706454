/* Stand-in for the Vungle ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class VungleAdsManager extends NoFillAdsManager {
    private VungleAdsManager() {
        super("Vungle");
    }

    public static VungleAdsManager getInstance() {
        return new VungleAdsManager();
    }
    public void loadBannerRectangle(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void showFullAds(Activity activity, String adId, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }

    public void loadFullAds(Activity activity, String adId, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }
}
