/* Stand-in for the AppNext ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AppNextAdsManager extends NoFillAdsManager {
    private AppNextAdsManager() {
        super("AppNext");
    }

    public static AppNextAdsManager getInstance(Context context) {
        return new AppNextAdsManager();
    }
    public void loadBanner(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void loadBannerLarge(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void loadBannerRectangle(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void loadNativeLarge(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void loadNativeMedium(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void showFullAds(Activity activity, String adId, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }

    public void loadFullAds(Activity activity, String adId, AdCallback callback, boolean launch, boolean cache) {
        fail(adId, callback);
    }
}
