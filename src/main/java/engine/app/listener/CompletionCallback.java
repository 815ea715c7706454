package engine.app.listener;

/**
 * Result of caching the launch full-screen ad. onComplete comes when every launch provider was
 * tried without success; by default that is reported as a failed cache.
 */
public interface CompletionCallback {
    void onCacheFullAd();

    void onCacheFullAdFailed();

    default void onComplete() {
        onCacheFullAdFailed();
    }
}
