/* Stand-in for the Audience Network (Facebook) ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class FacebookAdsManager extends NoFillAdsManager {
    private FacebookAdsManager() {
        super("Audience Network");
    }

    public static FacebookAdsManager getInstance() {
        return new FacebookAdsManager();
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

    public void loadNativeAd(Activity activity, boolean large, String adId, AdListener listener) {
        fail(adId, listener);
    }

    public void showFullAds(String adId, Activity activity, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }

    public void loadFullAds(String adId, Activity activity, AdCallback callback, boolean launch) {
        fail(adId, callback);
    }

    /** Nothing is held, so there is nothing to refresh. */
    public void refreshAds() {
    }
}
