/*
 * Wraps AdsHelper's single-provider calls in recursive chains: each call gets a callback whose
 * failure handler re-enters the same chain at the next serial, while success stops it. View ads go
 * into a centered container that is returned before any ad arrives and is kept until destroyAds
 * runs. Full-screen ads report that they are finished through a Runnable. Beside the ads it shows
 * the exit, remove-ads and about dialogs and opens the terms page. The container list lives on the
 * single instance, so views handed out across screens stay referenced until destroyAds runs.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.engine.res.R;
import engine.TransLaunchFullAdsActivity;
import engine.app.ads.AdStatus;
import engine.app.ads.AdsHelper;
import engine.app.billing.BillingManager;
import engine.app.config.values.AdSettings;
import engine.app.listener.AdCallback;
import engine.app.listener.AdListener;
import engine.app.listener.BannerAdListener;
import engine.app.listener.CompletionCallback;
import engine.app.purchase.PurchaseAdapter;
import engine.app.server.data.BillingItem;
import engine.app.utils.AdsUtils;

/**
 * The app's entry to the ad engine. Each request walks AdsHelper's provider chain from serial 0,
 * going on to serial + 1 when a provider fails; past the end of the list there is no ad.
 */
public class AdsManager {
    /**
     * Created lazily under the class lock in getInstance, so only one instance and one container
     * list exist.
     */
    private static AdsManager instance;
    /**
     * Taken once when the manager is built; every chain goes through this helper.
     */
    private final AdsHelper helper = AdsHelper.getInstance();
    /** The ad containers handed out, dropped by destroyAds. */
    private final ArrayList<LinearLayout> containers = new ArrayList<>();

    private AdsManager() {
    }

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /** One step of a provider chain: AdsHelper's request for the given serial. */
    private interface ViewStep {
        void load(Activity activity, int serial, AdListener listener);
    }

    private interface FullStep {
        /**
         * The full-screen counterpart of ViewStep, whose callback also reports closing.
         */
        void run(Activity activity, int serial, AdCallback callback);
    }

    public View getBannerAd(Activity activity) {
        return getBannerAd(activity, null);
    }

    /** A container returned at once and filled from the footer banner chain. */
    public View getBannerAd(Activity activity, BannerAdListener listener) {
        // The chain length is the list size read now; with an empty list the first step ends the
        // chain and reports failure to the listener.
        return fill(activity, AdSettings.BANNER_FOOTER_PROVIDERS.size(), helper::loadBannerFooter, listener);
    }

    /** A container returned at once and filled from the medium native chain. */
    public View getNativeAd(Activity activity) {
        return fill(activity, AdSettings.NATIVE_MEDIUM_PROVIDERS.size(), helper::loadNativeMedium, null);
    }

    /**
     * Containers are registered before the ads check, so even one that never gets an ad is cleared
     * by destroyAds.
     */
    private View fill(Activity activity, int size, ViewStep step, BannerAdListener listener) {
        LinearLayout container = new LinearLayout(activity);
        container.setGravity(Gravity.CENTER);
        containers.add(container);
        if (AdsUtils.canShowAds(activity)) {
            fillFrom(activity, 0, size, step, container, listener);
        } else if (listener != null) {
            listener.onBannerAdFailed();
        }
        return container;
    }

    private void fillFrom(Activity activity, int serial, int size, ViewStep step, LinearLayout container, BannerAdListener listener) {
        // End of the chain: every provider failed, or the list was empty.
        if (serial >= size) {
            if (listener != null) listener.onBannerAdFailed();
            return;
        }
        step.load(activity, serial, new AdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // Removing the old views before adding keeps at most one ad view in the container.
                container.removeAllViews();
                container.addView(adView);
                if (listener != null) listener.onBannerAdLoaded();
            }

            @Override
            public void onAdFailed(AdStatus status, String message) {
                // Example: with three providers, failures at 0 and 1 try 2; a failure there
                // reaches serial 3, which equals the size and ends the chain.
                fillFrom(activity, serial + 1, size, step, container, listener);
            }
        });
    }

    /** Caches the launch full ad; AdsHelper calls onComplete past the end of the launch list. */
    public void cacheFullAds(Activity activity, CompletionCallback callback) {
        cacheFrom(activity, 0, callback);
    }

    private void cacheFrom(Activity activity, int serial, CompletionCallback callback) {
        // Unlike the other chains, the end check is left to the helper, which also receives the
        // completion callback.
        helper.loadLaunchFullPageAd(activity, serial, new AdCallback() {
            @Override
            public void onFullAdLoaded() {
                // Caching stops at the first provider that loads.
                callback.onCacheFullAd();
            }

            @Override
            public void onFullAdFailed(AdStatus status, String message) {
                cacheFrom(activity, serial + 1, callback);
            }

            @Override
            public void onFullAdClosed() {
            }
        }, callback);
    }

    public void showFullAdsOnLaunch(Activity activity) {
        showLaunchFullAds(activity, () -> {
        });
    }

    /** Navigation full ad; each call counts toward the navigation interval. */
    public void showFullAds(Activity activity, boolean forced) {
        // The count rises before the chain runs, even when no ad ends up shown.
        AdsUtils.setFullAdsCount(activity, AdsUtils.getFullAdsCount(activity) + 1);
        // forced picks the helper's forced show call; both variants walk the same navigation
        // provider list.
        showFrom(activity, 0, AdSettings.FULL_ADS_PROVIDERS.size(), forced ? helper::showForcedFullAds : helper::showFullAds, () -> {
        });
    }

    /** Loads the navigation full ad, and shows it from the provider that loaded it if asked. */
    public void loadAds(Activity activity, boolean showWhenLoaded) {
        loadNavFrom(activity, 0, showWhenLoaded);
    }

    private void loadNavFrom(Activity activity, int serial, boolean showWhenLoaded) {
        // Past the list nothing is loaded and nothing is reported.
        if (serial >= AdSettings.FULL_ADS_PROVIDERS.size()) {
            return;
        }
        helper.loadNavFullPageAd(activity, serial, new AdCallback() {
            @Override
            public void onFullAdLoaded() {
                if (showWhenLoaded) {
                    // Passing serial + 1 as the size limits the show chain to the provider that
                    // loaded, so a show failure ends it instead of moving on.
                    showFrom(activity, serial, serial + 1, helper::showFullAds, () -> {
                    });
                }
            }

            @Override
            public void onFullAdFailed(AdStatus status, String message) {
                loadNavFrom(activity, serial + 1, showWhenLoaded);
            }

            @Override
            public void onFullAdClosed() {
            }
        });
    }

    public void showLaunchFullAds(Activity activity, Runnable onDone) {
        // once makes onDone run at most one time, even if the helper reports both a close and a
        // failure.
        showFrom(activity, 0, AdSettings.LAUNCH_FULL_ADS_PROVIDERS.size(), helper::showFullAdsOnLaunch, once(onDone));
    }

    public void showExitFullAds(Activity activity, Runnable onDone) {
        showFrom(activity, 0, AdSettings.EXIT_FULL_ADS_PROVIDERS.size(), helper::showFullAdsOnExit, once(onDone));
    }

    private static Runnable once(Runnable runnable) {
        // A one-element array lets the lambda flip a flag, since captured locals must be
        // effectively final.
        boolean[] ran = {false};
        return () -> {
            if (!ran[0]) {
                ran[0] = true;
                runnable.run();
            }
        };
    }

    /** Shows from the chain; onDone runs when the ad closes, when all failed, or when there is none. */
    private void showFrom(Activity activity, int serial, int size, FullStep step, Runnable onDone) {
        // Example: with an empty provider list the size is 0, so onDone runs at once and the
        // caller goes on without an ad.
        if (serial >= size) {
            onDone.run();
            return;
        }
        step.run(activity, serial, new AdCallback() {
            // Loading alone does not finish the chain; onDone waits for the close.
            @Override
            public void onFullAdLoaded() {
            }

            @Override
            public void onFullAdFailed(AdStatus status, String message) {
                showFrom(activity, serial + 1, size, step, onDone);
            }

            @Override
            public void onFullAdClosed() {
                onDone.run();
            }
        });
    }

    /** Closes the app. */
    public void handleExit(Activity activity) {
        // Finishes this activity and those below it in the same task.
        activity.finishAffinity();
    }

    /** Asks whether to exit; yes goes through the exit full ad (TransLaunchFullAdsActivity). */
    public void showExitPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // The extra tells that activity which full-ad path to take.
                    activity.startActivity(new Intent(activity, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Exit"));
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Lists the plans; a row's click asks the billing stand-in to buy that plan. */
    public void showRemoveAdsPrompt(Activity activity) {
        ArrayList<BillingItem> plans = BillingManager.getPlans();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Clicks are resolved by position against the same plans list the adapter shows.
        list.setAdapter(new PurchaseAdapter(activity, plans, (view, position) -> {
            BillingItem plan = plans.get(position);
            // A false result only shows a toast; no flag is set or retry made here.
            if (!BillingManager.purchase(activity, plan)) {
                Toast.makeText(activity, "Purchase of " + plan.getTitle() + " was not completed", Toast.LENGTH_SHORT).show();
            }
        }));
        new AlertDialog.Builder(activity)
                .setTitle("Remove Ads")
                .setView(list)
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showAboutUs(Activity activity) {
        String version = "";
        // Reads this app's own package info; flag 0 asks for no extra fields.
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("Version " + version)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showTermsAndConditions(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.engine_terms_url))));
    }

    /** Drops the ad containers it handed out, with their ads. */
    public void destroyAds() {
        // Removing the views detaches each ad; clearing the list then drops the manager's
        // references to the containers.
        for (LinearLayout container : containers) {
            container.removeAllViews();
        }
        containers.clear();
    }
}
