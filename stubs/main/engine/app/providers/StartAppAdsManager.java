/* Stand-in for the StartApp ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class StartAppAdsManager extends NoFillAdsManager {
    private final String adId;

    private StartAppAdsManager(String adId) {
        super("StartApp");
        this.adId = adId;
    }

    public static StartAppAdsManager getInstance(Context context, String adId) {
        return new StartAppAdsManager(adId);
    }

    public void loadBanner(Activity activity, AdListener listener) {
        fail(adId, listener);
    }

    public void loadNativeLarge(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void loadNativeMedium(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void showFullAds(Activity activity, int adId, AdCallback callback, boolean launch) {
        fail(String.valueOf(adId), callback);
    }

    public void loadFullAds(AdCallback callback, boolean launch) {
        fail(adId, callback);
    }
}
