package engine.app.listener;

import engine.app.ads.AdStatus;

/**
 * Answers a full-screen ad request: loaded, failed (with the reason), or closed by the user
 * (AdsHelper also reports closed when a launch or exit gate is not met).
 */
public interface AdCallback {
    void onFullAdLoaded();

    void onFullAdFailed(AdStatus status, String message);

    void onFullAdClosed();
}
