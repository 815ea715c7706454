/* Stand-in for the AdMob banner ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AdmobBannerManager extends NoFillAdsManager {
    private AdmobBannerManager() {
        super("AdMob");
    }

    public static AdmobBannerManager getInstance(Context context) {
        return new AdmobBannerManager();
    }
    public void loadBanner(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }
}
