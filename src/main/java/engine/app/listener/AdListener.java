package engine.app.listener;

import android.view.View;

import engine.app.ads.AdStatus;

/**
 * Answers a banner or native ad request with the loaded ad view, or with the reason it failed.
 */
public interface AdListener {
    void onAdLoaded(View adView);

    void onAdFailed(AdStatus status, String message);
}
