/* Stand-in for the AdMob mediation ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AdmobMediationManager extends NoFillAdsManager {
    private AdmobMediationManager() {
        super("AdMob mediation");
    }

    public static AdmobMediationManager getInstance(Context context) {
        return new AdmobMediationManager();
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
