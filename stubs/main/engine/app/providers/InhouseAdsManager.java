/*
 * Stand-in for the in-house ad manager, whose ads come from the engine's ad server (not here):
 * every request fails, see NoFillAdsManager; a full ad fails with FULL_ADS_INHOUSE.
 */
package engine.app.providers;

import android.app.Activity;

import engine.app.ads.AdStatus;
import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

public class InhouseAdsManager extends NoFillAdsManager {

    public InhouseAdsManager() {
        super("In-house");
    }

    public void showBannerFooter(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showBannerHeader(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showBannerLarge(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showBannerRectangle(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showNativeLarge(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showNativeMedium(Activity activity, String placement, AdListener listener) {
        fail(placement, listener);
    }

    public void showFullAds(Activity activity, String placement, String type, String source, AdCallback callback) {
        callback.onFullAdFailed(AdStatus.FULL_ADS_INHOUSE, noFill(placement + " (" + type + ", " + source + ")"));
    }
}
