/*
 * Routes each ad request to one ad network's manager, chosen by position in a configured provider
 * list. Each public method takes a serial index into one of the AdSettings provider lists (footer,
 * header, large and rectangle banners, native ads, launch, exit and navigation full-page ads,
 * app-open ads). It reads that AdConfig, logs it, and switches on its providerName to call the
 * matching manager with the configured adId and the caller's callback. Unrecognized names fall
 * back to the Admob manager with a default id from AdSettings, except for app-open ads, where they
 * do nothing. Full-page and app-open ads are split into load methods and show methods that read
 * the same list. A serial at or past the end of its list returns without touching the callback,
 * and only the launch loader signals that case, through CompletionCallback.
 */
package engine.app.ads;

import android.app.Activity;
import android.util.Log;

import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;
import engine.app.listener.CompletionCallback;
import engine.app.config.values.AdCounter;
import engine.app.config.values.AdSettings;
import engine.app.config.model.AdConfig;
import engine.app.providers.AdmobAppOpenManager;
import engine.app.providers.AdmobBannerManager;
import engine.app.providers.AdmobFullAdsManager;
import engine.app.providers.AdmobMediationManager;
import engine.app.providers.AdmobMediationNativeManager;
import engine.app.providers.AdmobNativeManager;
import engine.app.providers.AppLovinAdsManager;
import engine.app.providers.AppNextAdsManager;
import engine.app.providers.FacebookAdsManager;
import engine.app.providers.InhouseAdsManager;
import engine.app.providers.InmobiAdsManager;
import engine.app.providers.StartAppAdsManager;
import engine.app.providers.UnityAdsManager;
import engine.app.utils.AdsUtils;
import engine.app.providers.VungleAdsManager;

/**
 * Holds no ad state of its own: every method reads AdSettings and delegates to provider managers,
 * so the singleton only gives callers one shared entry point.
 */
public class AdsHelper {
    /**
     * Created lazily by getInstance and never reassigned afterwards, so the first helper built is
     * the one every later caller receives.
     */
    private static AdsHelper instance;

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private AdsHelper() {
    }

    /*singleton*/
    public static AdsHelper getInstance() {
        // Double-checked creation: the unsynchronized test skips locking once the helper exists,
        // and the second test inside the lock stops two threads that both saw null from each
        // building a helper.
        if (instance == null) {
            synchronized (AdsHelper.class) {
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the footer banner described by entry serial of BANNER_FOOTER_PROVIDERS, and the chosen
     * manager reports results through callback. For example, with a two-entry list serial 1
     * dispatches the second entry, while serial 2 returns at once and callback never hears from
     * this call.
     */
    public void loadBannerFooter(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.BANNER_FOOTER_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.BANNER_FOOTER_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewBannerFooter " + serial + " " + config.providerName + " " + config.adId);
        // Matching is exact and case-sensitive on providerName. A null name makes this String
        // switch throw NullPointerException, and any other unknown name reaches the default
        // branch.
        switch (config.providerName) {
            case "Admob_Banner":
                AdmobBannerManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Admob_Mediation_Banner":
                AdmobMediationManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Facebook_Banner":
                FacebookAdsManager.getInstance().loadBanner(activity, config.adId, callback);
                break;
            case "Inhouse_Banner":
                // The in-house banner passes a fixed placement key instead of config.adId, so the
                // adId in an in-house list entry is not used by this call.
                new InhouseAdsManager().showBannerFooter(activity, "bottom_banner", callback);
                break;
            case "Startapp_Banner":
                // This manager receives the adId when fetched through getInstance, not in
                // loadBanner itself.
                StartAppAdsManager.getInstance(activity, config.adId).loadBanner(activity, callback);
                break;
            case "Unity_Banner":
                UnityAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Applovin_Banner":
                // Called without config.adId, so the adId stored in this entry has no effect on
                // the request.
                AppLovinAdsManager.getInstance(activity).loadBanner(activity, callback);
                break;
            case "AppNext_Banner":
                AppNextAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Inmobi_Banner":
                InmobiAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            default:
                // Fallback for unrecognized names: the Admob banner manager with
                // AdSettings.DEFAULT_BANNER_ID, so a misspelled provider still produces a banner
                // request rather than nothing.
                AdmobBannerManager.getInstance(activity).loadBanner(activity, AdSettings.DEFAULT_BANNER_ID, callback);
                break;
        }
    }
    /**
     * Same dispatch as loadBannerFooter but over BANNER_HEADER_PROVIDERS. Here the in-house case
     * calls showBannerHeader with a top placement key, and a serial at or past the list size
     * returns without any callback.
     */
    public void loadBannerHeader(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.BANNER_HEADER_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.BANNER_HEADER_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewBannerHeader " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Banner":
                AdmobBannerManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Admob_Mediation_Banner":
                AdmobMediationManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Facebook_Banner":
                FacebookAdsManager.getInstance().loadBanner(activity, config.adId, callback);
                break;
            case "Inhouse_Banner":
                new InhouseAdsManager().showBannerHeader(activity, "top_banner", callback);
                break;
            case "Startapp_Banner":
                StartAppAdsManager.getInstance(activity, config.adId).loadBanner(activity, callback);
                break;
            case "Unity_Banner":
                UnityAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Applovin_Banner":
                AppLovinAdsManager.getInstance(activity).loadBanner(activity, callback);
                break;
            case "AppNext_Banner":
                AppNextAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            case "Inmobi_Banner":
                InmobiAdsManager.getInstance(activity).loadBanner(activity, config.adId, callback);
                break;
            default:
                AdmobBannerManager.getInstance(activity).loadBanner(activity, AdSettings.DEFAULT_BANNER_ID, callback);
                break;
        }
    }
    /**
     * Dispatches entry serial of BANNER_LARGE_PROVIDERS. Its case labels carry a _Large suffix, so
     * a name copied from the plain banner lists, such as Admob_Banner, falls to the default here
     * and loads DEFAULT_LARGE_ID through AdmobFullAdsManager.
     */
    public void loadBannerLarge(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.BANNER_LARGE_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.BANNER_LARGE_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewBannerLarge " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Banner_Large":
                // Large banners for this provider go through the full-ads manager rather than
                // AdmobBannerManager, and so does the default branch below.
                AdmobFullAdsManager.getInstance(activity).loadBannerLarge(activity, config.adId, callback);
                break;
            case "Facebook_Banner_Large":
                FacebookAdsManager.getInstance().loadBannerLarge(activity, config.adId, callback);
                break;
            case "Inhouse_Banner_Large":
                new InhouseAdsManager().showBannerLarge(activity, "banner_large", callback);
                break;
            case "Applovin_Banner_Large":
                AppLovinAdsManager.getInstance(activity).loadBannerLarge(activity, callback);
                break;
            case "AppNext_Banner_Large":
                AppNextAdsManager.getInstance(activity).loadBannerLarge(activity, config.adId, callback);
                break;
            default:
                AdmobFullAdsManager.getInstance(activity).loadBannerLarge(activity, AdSettings.DEFAULT_LARGE_ID, callback);
                break;
        }
    }
    /**
     * Dispatches entry serial of BANNER_RECTANGLE_PROVIDERS. The mediation label here is spelled
     * Admob_Mediation_Banner_Rect, not _Rectangle, so configuration must use that exact string or
     * the entry falls to the default rectangle id.
     */
    public void loadBannerRectangle(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.BANNER_RECTANGLE_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.BANNER_RECTANGLE_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewBannerRectangle " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Banner_Rectangle":
                AdmobFullAdsManager.getInstance(activity).loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Admob_Mediation_Banner_Rect":
                AdmobMediationManager.getInstance(activity).loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Facebook_Banner_Rectangle":
                FacebookAdsManager.getInstance().loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Vungle_Banner_Rectangle":
                VungleAdsManager.getInstance().loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Inhouse_Banner_Rectangle":
                new InhouseAdsManager().showBannerRectangle(activity, "banner_rectangle", callback);
                break;
            case "AppNext_Banner_Rectangle":
                AppNextAdsManager.getInstance(activity).loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Inmobi_Banner_Rectangle":
                InmobiAdsManager.getInstance(activity).loadBannerRectangle(activity, config.adId, callback);
                break;
            case "Applovin_Banner_Rectangle":
                AppLovinAdsManager.getInstance(activity).loadBannerRectangle(activity, callback);
                break;
            default:
                AdmobFullAdsManager.getInstance(activity).loadBannerRectangle(activity, AdSettings.DEFAULT_RECTANGLE_ID, callback);
                break;
        }
    }
    /**
     * Loads a large native ad from NATIVE_LARGE_PROVIDERS. The size flag given to the native
     * managers is true here, while loadNativeMedium passes false to the same managers.
     */
    public void loadNativeLarge(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.NATIVE_LARGE_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.NATIVE_LARGE_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewNativeLarge " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Native_Large":
                AdmobNativeManager.getInstance(activity).loadNativeAd(activity, config.adId, true, callback);
                break;
            case "Admob_Mediation_Native_Large":
                AdmobMediationNativeManager.getInstance(activity).loadNativeAd(activity, config.adId, true, callback);
                break;
            case "Facebook_Native_Large":
                // Argument order differs from the other native calls: the size flag comes before
                // the adId.
                FacebookAdsManager.getInstance().loadNativeAd(activity, true, config.adId, callback);
                break;
            case "Inhouse_Large":
                new InhouseAdsManager().showNativeLarge(activity, "native_large", callback);
                break;
            case "Startapp_Native_Large":
                StartAppAdsManager.getInstance(activity, config.adId).loadNativeLarge(activity, config.adId, callback);
                break;
            case "AppNext_Native_Large":
                AppNextAdsManager.getInstance(activity).loadNativeLarge(activity, config.adId, callback);
                break;
            default:
                // Falls back to DEFAULT_LARGE_ID, the same default id loadBannerLarge uses.
                AdmobNativeManager.getInstance(activity).loadNativeAd(activity, AdSettings.DEFAULT_LARGE_ID, true, callback);
                break;
        }
    }
    /**
     * Loads a medium native ad from NATIVE_MEDIUM_PROVIDERS, passing false as the size flag to the
     * managers that take one.
     */
    public void loadNativeMedium(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.NATIVE_MEDIUM_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.NATIVE_MEDIUM_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Native_Medium":
                AdmobNativeManager.getInstance(activity).loadNativeAd(activity, config.adId, false, callback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdmobMediationNativeManager.getInstance(activity).loadNativeAd(activity, config.adId, false, callback);
                break;
            case "Facebook_Native_Medium":
                FacebookAdsManager.getInstance().loadNativeAd(activity, false, config.adId, callback);
                break;
            case "Inhouse_Medium":
                new InhouseAdsManager().showNativeMedium(activity, "native_medium", callback);
                break;
            case "Startapp_Native_Medium":
                StartAppAdsManager.getInstance(activity, config.adId).loadNativeMedium(activity, config.adId, callback);
                break;
            case "AppNext_Native_Medium":
                AppNextAdsManager.getInstance(activity).loadNativeMedium(activity, config.adId, callback);
                break;
            case "Applovin_Native_Medium":
                break;
            default:
                AdmobNativeManager.getInstance(activity).loadNativeAd(activity, AdSettings.DEFAULT_NATIVE_MEDIUM_ID, false, callback);
                break;
        }
    }
    /**
     * Reads the same NATIVE_MEDIUM_PROVIDERS list and case names as loadNativeMedium, so one
     * serial picks the same entry in both. The Admob and mediation entries go to
     * loadNativeRectangle instead of loadNativeAd, while Facebook_Native_Medium, Inhouse_Medium,
     * Startapp_Native_Medium and AppNext_Native_Medium get the same calls as there.
     */
    public void loadNativeRectangle(Activity activity, int serial, AdListener callback) {
        if(serial>=AdSettings.NATIVE_MEDIUM_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.NATIVE_MEDIUM_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_Native_Medium":
                AdmobNativeManager.getInstance(activity).loadNativeRectangle(activity, config.adId, callback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdmobMediationNativeManager.getInstance(activity).loadNativeRectangle(activity, config.adId, callback);
                break;
            case "Facebook_Native_Medium":
                FacebookAdsManager.getInstance().loadNativeAd(activity, false, config.adId, callback);
                break;
            case "Inhouse_Medium":
                new InhouseAdsManager().showNativeMedium(activity, "native_medium", callback);
                break;
            case "Startapp_Native_Medium":
                StartAppAdsManager.getInstance(activity, config.adId).loadNativeMedium(activity, config.adId, callback);
                break;
            case "AppNext_Native_Medium":
                AppNextAdsManager.getInstance(activity).loadNativeMedium(activity, config.adId, callback);
                break;
            case "Applovin_Native_Medium":
                AdmobNativeManager.getInstance(activity).loadNativeRectangle(activity, config.adId, callback);
                break;
            default:
                // The default rectangle request reuses DEFAULT_NATIVE_MEDIUM_ID, the medium
                // fallback id.
                AdmobNativeManager.getInstance(activity).loadNativeRectangle(activity, AdSettings.DEFAULT_NATIVE_MEDIUM_ID, callback);
                break;
        }
    }
    /**
     * Preloads the exit full-page ad chosen by entry serial of EXIT_FULL_ADS_PROVIDERS, the list
     * showFullAdsOnExit later displays from. Most managers get false as their final flag here,
     * whereas loadLaunchFullPageAd passes true to all of them.
     */
    public void loadExitFullPageAd(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.EXIT_FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.EXIT_FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewExitCacheFullPageAd " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_FullAds":
                Log.d("hi check", "Hello getNewExitCacheFullPageAd >>> 0090 ");
                Log.d("hi check", "Hello getNewExitCacheFullPageAd >>> 0091 ");

                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAdsManager.getInstance().loadFullAds(config.adId, activity, callback, false);
                break;
            case "Vungle_Full_Ads":
                VungleAdsManager.getInstance().loadFullAds(activity, config.adId, callback, false);
                break;
            case "Unity_Full_Ads":
                UnityAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false);
                break;
            case "Startapp_FullAds":
                StartAppAdsManager.getInstance(activity, config.adId).loadFullAds(callback, true);
                break;
            case "Inhouse_FullAds":
                // In-house full ads need no network fetch. The branch reports success at once when
                // a connection exists, and otherwise reports failure tagged with
                // AdStatus.FULL_ADS_INHOUSE.
                if (AdsUtils.isNetworkConnected(activity)) {
                    callback.onFullAdLoaded();
                } else {
                    callback.onFullAdFailed(AdStatus.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;
            case "Applovin_Full_Ads":
                AppLovinAdsManager.getInstance(activity).loadFullAds(activity, callback, false);
                break;
            case "AppNext_Full_Ads":
                // This manager takes two flags: both are false here and both true in the launch
                // loader.
                AppNextAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false, false);
                break;
            case "Inmobi_Full_Ads":
                InmobiAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false);
                break;
            default:
                // Unknown names fall back to the Admob full-ads manager with DEFAULT_FULL_ADS_ID.
                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, false);
                break;
        }
    }
    /**
     * Preloads the launch full-page ad from LAUNCH_FULL_ADS_PROVIDERS, passing true as the
     * managers' flag. It is the only loader with a CompletionCallback, fired only when serial has
     * run past the list. For example, with two entries serial 2 calls onComplete and returns,
     * while an in-range serial never calls it from here.
     */
    public void loadLaunchFullPageAd(Activity activity, int serial, AdCallback callback, CompletionCallback completionCallback) {
        if(serial>=AdSettings.LAUNCH_FULL_ADS_PROVIDERS.size()){
            completionCallback.onComplete();
            return;
        }
        AdConfig config = AdSettings.LAUNCH_FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewLaunchCacheFullPageAd " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_FullAds":
                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAdsManager.getInstance().loadFullAds(config.adId, activity, callback, true);
                break;
            case "Vungle_Full_Ads":
                VungleAdsManager.getInstance().loadFullAds(activity, config.adId, callback, true);
                break;
            case "Applovin_Full_Ads":
                AppLovinAdsManager.getInstance(activity).loadFullAds(activity, callback, true);
                break;
            case "Startapp_FullAds":
                StartAppAdsManager.getInstance(activity, config.adId).loadFullAds(callback, true);
                break;
            case "Inhouse_FullAds":
                // The in-house result arrives synchronously, inside this call and before
                // loadLaunchFullPageAd returns, so callback code cannot assume it runs later.
                if (AdsUtils.isNetworkConnected(activity)) {
                    callback.onFullAdLoaded();
                } else {
                    callback.onFullAdFailed(AdStatus.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;
            case "Unity_Full_Ads":
                UnityAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "AppNext_Full_Ads":
                AppNextAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true, true);
                break;
            case "Inmobi_Full_Ads":
                InmobiAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            default:
                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, true);
                break;
        }
    }
    /**
     * Preloads the navigation full-page ad from FULL_ADS_PROVIDERS, the same list read by
     * showFullAds and showForcedFullAds, so a serial used here selects the entry those methods
     * later display.
     */
    public void loadNavFullPageAd(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getNewNavCacheFullPageAd " + serial + " " + config.providerName + " " + config.adId+" ");
        switch (config.providerName) {
            case "Admob_FullAds":
                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAdsManager.getInstance().loadFullAds(config.adId, activity, callback, true);
                break;
            case "Unity_Full_Ads":
                UnityAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            case "Vungle_Full_Ads":
                VungleAdsManager.getInstance().loadFullAds(activity, config.adId, callback, true);
                break;
            case "Applovin_Full_Ads":
                AppLovinAdsManager.getInstance(activity).loadFullAds(activity, callback, true);
                break;
            case "Startapp_FullAds":
                StartAppAdsManager.getInstance(activity, config.adId).loadFullAds(callback, true);
                break;
            case "Inhouse_FullAds":
                if (AdsUtils.isNetworkConnected(activity)) {
                    callback.onFullAdLoaded();
                } else {
                    callback.onFullAdFailed(AdStatus.FULL_ADS_INHOUSE, "Internet issue");
                }
                break;
            case "AppNext_Full_Ads":
                AppNextAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false, false);
                break;
            case "Inmobi_Full_Ads":
                InmobiAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, true);
                break;
            default:
                AdmobFullAdsManager.getInstance(activity).loadFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, true);
                break;
        }
    }
    /**
     * Preloads an app-open ad from APP_OPEN_PROVIDERS. Only Admob_OpenFullAds is handled and there
     * is no default, so any other provider name, like an out-of-range serial, returns without
     * invoking callback.
     */
    public void loadAppOpenAdsCache(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.APP_OPEN_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.APP_OPEN_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine getAppOpenAdsCache " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_OpenFullAds":
                AdmobAppOpenManager.getInstance(activity).loadAppOpenAd(activity, config.adId, callback, true);
                break;
        }
    }
    /**
     * Shows the entry serial of FULL_ADS_PROVIDERS with no launch-count check. Only the default
     * branch applies a frequency gate; the named providers are shown whenever this is called.
     */
    public void showForcedFullAds(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine showForcedFullAds " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_FullAds":
                AdmobFullAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAdsManager.getInstance().showFullAds(config.adId, activity, callback, false);
                break;
            case "Vungle_Full_Ads":
                VungleAdsManager.getInstance().loadFullAds(activity, config.adId, callback, true);
                VungleAdsManager.getInstance().showFullAds(activity, config.adId, callback, false);
                break;
            case "Startapp_FullAds":
                StartAppAdsManager.getInstance(activity, config.adId).showFullAds(activity, AdsUtils.toInt(config.adId), callback, false);
                break;
            case "Inhouse_FullAds":
                // Offline, this branch does nothing and callback receives no event.
                if (AdsUtils.isNetworkConnected(activity)) {
                    // The entry's in-house type and source go into shared static AdSettings fields
                    // before the show call. They stay set until the next in-house navigation ad
                    // overwrites them, and showFullAds writes the same two fields.
                    AdSettings.FULL_ADS_INHOUSE_TYPE = config.inhouseAdType;
                    AdSettings.FULL_ADS_INHOUSE_SOURCE = config.inhouseAdSource;
                    new InhouseAdsManager().showFullAds(activity, "full_ads", AdSettings.FULL_ADS_INHOUSE_TYPE, AdSettings.FULL_ADS_INHOUSE_SOURCE, callback);
                }
                break;
            case "Applovin_Full_Ads":
                AppLovinAdsManager.getInstance(activity).showFullAds(activity, callback, false);
                break;
            case "Unity_Full_Ads":
                UnityAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback);
                break;
            case "AppNext_Full_Ads":
                AppNextAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Inmobi_Full_Ads":
                InmobiAdsManager.getInstance(activity).loadFullAds(activity, config.adId, callback, false);
                InmobiAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            default:
                // Frequency gate: the default Admob ad is shown only once the stored full-ads
                // count reaches FULL_ADS_NAVIGATION_INTERVAL, and the count is reset to 0 first.
                // With interval 3, a count of 3 resets to 0 and shows; a count of 2 shows nothing,
                // keeps the count, and sends callback no event.
                if (AdsUtils.getFullAdsCount(activity) >= AdsUtils.toInt(AdSettings.FULL_ADS_NAVIGATION_INTERVAL)) {
                    AdsUtils.setFullAdsCount(activity, 0);
                    AdmobFullAdsManager.getInstance(activity).showFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, false);
                }
                break;
        }
    }
    /**
     * Displays entry serial of FULL_ADS_PROVIDERS through its manager with the flag false. Unlike
     * showForcedFullAds, an unknown name here shows the default ad on every call, with no count
     * gate.
     */
    public void showFullAds(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine showFullAds  navigation " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_FullAds":
                AdmobFullAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdmobMediationManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAdsManager.getInstance().showFullAds(config.adId, activity, callback, false);
                break;
            case "Applovin_Full_Ads":
                AppLovinAdsManager.getInstance(activity).showFullAds(activity, callback, false);
                break;
            case "Unity_Full_Ads":
                // This manager's showFullAds takes no flag, so every show method calls it the same
                // way.
                UnityAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback);
                break;
            case "Vungle_Full_Ads":
                VungleAdsManager.getInstance().showFullAds(activity, config.adId, callback, false);
                break;
            case "AppNext_Full_Ads":
                AppNextAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            case "Startapp_FullAds":
                // Besides the adId handed to getInstance, this show call receives config.adId
                // converted to a number by AdsUtils.toInt.
                StartAppAdsManager.getInstance(activity, config.adId).showFullAds(activity, AdsUtils.toInt(config.adId), callback, false);
                break;
            case "Inhouse_FullAds":
                if (AdsUtils.isNetworkConnected(activity)) {
                    AdSettings.FULL_ADS_INHOUSE_TYPE = config.inhouseAdType;
                    AdSettings.FULL_ADS_INHOUSE_SOURCE = config.inhouseAdSource;
                    new InhouseAdsManager().showFullAds(activity, "full_ads", AdSettings.FULL_ADS_INHOUSE_TYPE, AdSettings.FULL_ADS_INHOUSE_SOURCE, callback);
                }
                break;
            case "Inmobi_Full_Ads":
                InmobiAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                break;
            default:
                AdmobFullAdsManager.getInstance(activity).showFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, false);
                break;
        }
    }
    /**
     * Shows the launch full-page ad from LAUNCH_FULL_ADS_PROVIDERS only when it is due. When it is
     * not due, onFullAdClosed fires at once, so the caller carries on as if an ad had been
     * dismissed.
     */
    public void showFullAdsOnLaunch(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.LAUNCH_FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.LAUNCH_FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine showFullAdsOnLaunch " + serial + " " + config.providerName + " " + config.adId);
        // Both conditions must hold: the stored launch count is at least
        // LAUNCH_FULL_ADS_START_COUNT, and AdCounter.counter is strictly above
        // LAUNCH_FULL_ADS_MIN_COUNTER. With start count 2 and min counter 3, launch count 2 with
        // counter 4 shows an ad, while counter 3 fails the strict test and goes to onFullAdClosed.
        if (AdsUtils.getAppLaunchCount(activity) >= AdsUtils.toInt(AdSettings.LAUNCH_FULL_ADS_START_COUNT) && AdCounter.counter > AdsUtils.toInt(AdSettings.LAUNCH_FULL_ADS_MIN_COUNTER)) {
            switch (config.providerName) {
                case "Admob_FullAds":
                    AdmobFullAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, true);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdmobMediationManager.getInstance(activity).showFullAds(activity, config.adId, callback, true);
                    break;
                case "Facebook_Full_Page_Ads":
                    FacebookAdsManager.getInstance().showFullAds(config.adId, activity, callback, true);
                    break;
                case "Applovin_Full_Ads":
                    AppLovinAdsManager.getInstance(activity).showFullAds(activity, callback, true);
                    break;
                case "Unity_Full_Ads":
                    UnityAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback);
                    break;
                case "Vungle_Full_Ads":
                    VungleAdsManager.getInstance().showFullAds(activity, config.adId, callback, true);
                    break;
                case "AppNext_Full_Ads":
                    AppNextAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, true);
                    break;
                case "Startapp_FullAds":
                    StartAppAdsManager.getInstance(activity, config.adId).showFullAds(activity, AdsUtils.toInt(config.adId), callback, true);
                    break;
                case "Inhouse_FullAds":
                    if (AdsUtils.isNetworkConnected(activity)) {
                        // Writes the LAUNCH_ variants of the in-house fields, leaving the
                        // navigation and exit ones untouched.
                        AdSettings.LAUNCH_FULL_ADS_INHOUSE_TYPE = config.inhouseAdType;
                        AdSettings.LAUNCH_FULL_ADS_INHOUSE_SOURCE = config.inhouseAdSource;
                        new InhouseAdsManager().showFullAds(activity, "launch_full_ads", AdSettings.LAUNCH_FULL_ADS_INHOUSE_TYPE, AdSettings.LAUNCH_FULL_ADS_INHOUSE_SOURCE, callback);
                    }
                    break;
                case "Inmobi_Full_Ads":
                    InmobiAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, true);
                    break;
                default:
                    AdmobFullAdsManager.getInstance(activity).showFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, true);
                    break;
            }
        } else {
            // Not due: reports closed without showing anything. An out-of-range serial, by
            // contrast, returned earlier and sends no event at all.
            callback.onFullAdClosed();
        }
    }
    /**
     * Shows the exit full-page ad from EXIT_FULL_ADS_PROVIDERS once the launch count reaches
     * EXIT_FULL_ADS_START_COUNT, with no AdCounter check unlike the launch path. With start count
     * 3, a launch count of 3 or more shows an ad, and a count of 2 gets onFullAdClosed right away.
     */
    public void showFullAdsOnExit(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.EXIT_FULL_ADS_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.EXIT_FULL_ADS_PROVIDERS.get(serial);
        Log.d("AdsHelper ", "NewEngine showFullAdsOnExit " + serial + " " + config.providerName + " " + config.adId);
        if (AdsUtils.getAppLaunchCount(activity) >= AdsUtils.toInt(AdSettings.EXIT_FULL_ADS_START_COUNT)) {
                    switch (config.providerName) {
                        case "Admob_FullAds":
                            AdmobFullAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                            break;
                        case "Admob_Mediation_Full_Ads":
                            AdmobMediationManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                            break;
                        case "Facebook_Full_Page_Ads":
                            FacebookAdsManager.getInstance().showFullAds(config.adId, activity, callback, false);
                            break;
                        case "Applovin_Full_Ads":
                            AppLovinAdsManager.getInstance(activity).showFullAds(activity, callback, false);
                            break;
                        case "Unity_Full_Ads":
                            UnityAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback);
                            break;
                        case "Vungle_Full_Ads":
                            VungleAdsManager.getInstance().showFullAds(activity, config.adId, callback, false);
                            break;
                        case "Startapp_FullAds":
                            StartAppAdsManager.getInstance(activity, config.adId).showFullAds(activity, AdsUtils.toInt(config.adId), callback, false);
                            break;
                        case "Inhouse_FullAds":
                            if (AdsUtils.isNetworkConnected(activity)) {
                                // Uses the EXIT_ in-house fields and the exit_full_ads key, so
                                // exit, launch and navigation in-house ads keep separate settings.
                                AdSettings.EXIT_FULL_ADS_INHOUSE_TYPE = config.inhouseAdType;
                                AdSettings.EXIT_FULL_ADS_INHOUSE_SOURCE = config.inhouseAdSource;
                                new InhouseAdsManager().showFullAds(activity, "exit_full_ads", AdSettings.EXIT_FULL_ADS_INHOUSE_TYPE, AdSettings.EXIT_FULL_ADS_INHOUSE_SOURCE, callback);
                            }
                            break;
                        case "Inmobi_Full_Ads":
                            InmobiAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                            break;
                        case "AppNext_Full_Ads":
                            AppNextAdsManager.getInstance(activity).showFullAds(activity, config.adId, callback, false);
                            break;
                        default:
                            AdmobFullAdsManager.getInstance(activity).showFullAds(activity, AdSettings.DEFAULT_FULL_ADS_ID, callback, false);
                            break;
                    }
        }
        else {
            callback.onFullAdClosed();
        }
    }
    /**
     * Displays an app-open ad from APP_OPEN_PROVIDERS, the list loadAppOpenAdsCache loads from. As
     * there, only Admob_OpenFullAds is handled, and other names or an out-of-range serial do
     * nothing.
     */
    public void showAppOpenAds(Activity activity, int serial, AdCallback callback) {
        if(serial>=AdSettings.APP_OPEN_PROVIDERS.size()){
            return;
        }
        AdConfig config = AdSettings.APP_OPEN_PROVIDERS.get(serial);
        Log.v("AdsHelper ", "NewEngine showAppOpenAds navigation " + serial + " " + config.providerName + " " + config.adId);
        switch (config.providerName) {
            case "Admob_OpenFullAds":
                AdmobAppOpenManager.getInstance(activity).showAppOpenAd(activity, config.adId, callback);
                break;
        }
    }

    /**
     * Delegates straight to FacebookAdsManager.refreshAds. Unlike the dispatch methods, it takes
     * no activity or serial and reads no AdSettings list.
     */
    public void refreshFacebookAds() {
        FacebookAdsManager.getInstance().refreshAds();
    }
}
