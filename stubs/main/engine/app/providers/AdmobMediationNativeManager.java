/* Stand-in for the AdMob mediation native ad manager (SDK not rebuilt): every request fails, see NoFillAdsManager. */
package engine.app.providers;

import android.app.Activity;
import android.content.Context;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class AdmobMediationNativeManager extends NoFillAdsManager {
    private AdmobMediationNativeManager() {
        super("AdMob mediation native");
    }

    public static AdmobMediationNativeManager getInstance(Context context) {
        return new AdmobMediationNativeManager();
    }
    public void loadNativeAd(Activity activity, String adId, boolean large, AdListener listener) {
        fail(adId, listener);
    }

    public void loadNativeRectangle(Activity activity, String adId, AdListener listener) {
        fail(adId, listener);
    }
}
