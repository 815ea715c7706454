package engine.app.listener;

/**
 * Result of the Play in-app update check.
 */
public interface InAppUpdateListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
