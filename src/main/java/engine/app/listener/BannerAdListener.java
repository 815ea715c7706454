package engine.app.listener;

/**
 * Told once whether a banner requested through AdsManager was shown or could not be had.
 */
public interface BannerAdListener {
    void onBannerAdLoaded();

    void onBannerAdFailed();
}
