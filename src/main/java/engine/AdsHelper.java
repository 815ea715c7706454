package engine;

/**
 * Lazily created singleton. The lock is taken only while the instance is null.
 */
public class AdsHelper {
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
