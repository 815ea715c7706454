package engine.app.ads;

/**
 * Why an ad request failed: FULL_ADS_INHOUSE when an in-house full ad cannot be had (offline),
 * NO_FILL when the ad network had no ad to give.
 */
public enum AdStatus {
    FULL_ADS_INHOUSE,
    NO_FILL
}
