/*
 * Stand-in base for the ad networks' managers (AdMob, Audience Network, AppLovin, AppNext, InMobi,
 * StartApp, Unity, Vungle and the in-house server), which are not rebuilt here. No network can fill
 * an ad on this machine, so every load and show answers its callback with a failure naming the
 * network and the ad id it was asked for.
 */
package engine.app.providers;

import android.util.Log;

import engine.app.ads.AdStatus;
import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;

abstract class NoFillAdsManager {
    private final String network;

    NoFillAdsManager(String network) {
        this.network = network;
    }

    String noFill(String adId) {
        String message = network + " has no ad for " + adId + ": no ad network is reachable here";
        Log.d("NoFillAdsManager", message);
        return message;
    }

    void fail(String adId, AdListener listener) {
        listener.onAdFailed(AdStatus.NO_FILL, noFill(adId));
    }

    void fail(String adId, AdCallback callback) {
        callback.onFullAdFailed(AdStatus.NO_FILL, noFill(adId));
    }
}
