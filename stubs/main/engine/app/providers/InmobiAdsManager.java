/* Stand-in for the InMobi ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class InmobiAdsManager extends NoFillAdsManager {
    private InmobiAdsManager() {
        super("InMobi");
    }

    public static InmobiAdsManager getInstance(Context context) {
        return new InmobiAdsManager();
    }
    public void loadBanner(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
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
