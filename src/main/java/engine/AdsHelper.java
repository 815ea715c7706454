package engine;

/**
 * Lazily created singleton. The lock is taken only while the instance is null.
 */
public class AdsHelper {
    /** The intent extra naming the full ad of TransLaunchFullAdsActivity, and its launch value. */
    public static final String FULL_ADS_TYPE = "full_ads_type";
    public static final String TYPE_LAUNCH = "Launch";
    private static AdsHelper instance;

    public static AdsHelper getInstance() {

        if (instance == null) {
            synchronized (AdsHelper.class) {
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }

        return instance;
    }
}
