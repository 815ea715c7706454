/*
 * Shows a full-screen ad when the app launches or exits, then carries the user on: a launch opens
 * MainActivityV2 and passes on any click extras, and an exit hands over to AdsManager.handleExit.
 * Pro users, devices where AdsUtils forbids ads, and ad types that match neither value all skip
 * the ad and go straight to proceedAndFinish. The ad callbacks and the direct path call the same
 * startTargetActivity and handleExit, so the result after the ad matches the result without it.
 */
package engine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import appupdate.v2.MainActivityV2;

import com.zennolin.softwareupdate.R;

import engine.app.adshandler.AdsManager;
import engine.app.config.values.AdSettings;
import engine.app.utils.AdsUtils;

import new_ui.BaseActivity;

public class TransLaunchFullAdsActivity extends BaseActivity {
    private ProgressBar progressBar;
    private AdsHelper helper;
    //Full Ads Type launch/exit
    private String adsType;

    @Override
    public void onBackPressed() {
        // A back press skips waiting for the ad and takes the no-ad route, so a launch still
        // reaches the main screen.
        proceedAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_full_ads_activity);

        helper = AdsHelper.getInstance();
        if (getIntent() != null) {
            // This uses the same key as AdsHelper.FULL_ADS_TYPE. If the extra is missing, adsType
            // stays null, and null matches neither "Launch" nor "Exit" below.
            adsType = getIntent().getStringExtra("full_ads_type");
        }
        progressBar = findViewById(com.facebook.R.id.progress_bar);

        // An ad is shown only when the user is not pro and AdsUtils allows ads. Every other case
        // proceeds at once.
        if (!AdSettings.isProUser(this)) {
            if (AdsUtils.canShowAds(this)) {
                if ("Launch".equalsIgnoreCase(adsType)) {
                    AdsManager.getInstance().showLaunchFullAds(this, () -> {
                        finish();
                        startTargetActivity(MainActivityV2.class);
                    });
                } else if ("Exit".equalsIgnoreCase(adsType)) {
                    AdsManager.getInstance().showExitFullAds(this, () -> {
                        finish();
                        AdsManager.getInstance().handleExit(TransLaunchFullAdsActivity.this);
                    });
                } else {
                    // Any other type, including null, shows no ad. proceedAndFinish then only
                    // finishes this activity, without navigating anywhere.
                    proceedAndFinish();
                }
            } else {
                proceedAndFinish();
            }
        } else {
            proceedAndFinish();
        }
    }

    private void proceedAndFinish() {
        // The match ignores case, so "launch" or "EXIT" route the same way.
        if ("Launch".equalsIgnoreCase(adsType)) {
            startTargetActivity(MainActivityV2.class);
        } else if ("Exit".equalsIgnoreCase(adsType)) {
            AdsManager.getInstance().handleExit(this);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startTargetActivity(Class<?> cls) {

        Intent intent = getIntent();
        // These values come from the intent that started this activity, so click data given to it
        // is passed on to the main screen.
        String click_type = intent.getStringExtra("click_type");
        String click_value = intent.getStringExtra("click_value");
        String PackageName = intent.getStringExtra("PackageName");

        try {
            // Click extras are passed on only when both type and value are present. PackageName is
            // put even if it is null.
            if (click_type != null && click_value != null) {
                startActivityWithExtras(cls, click_type, click_value, PackageName);
            } else {
                startActivity(new Intent(this, cls));
            }

        } catch (Exception e) {
            // If starting with extras throws, a plain intent without extras is used instead.
            startActivity(new Intent(this, cls));
        }
    }

    private void startActivityWithExtras(Class<?> cls, String clickType, String clickValue, String PackageName) {
        Intent intent = new Intent(this, cls)
                .putExtra("click_type", clickType)
                .putExtra("click_value", clickValue)
                .putExtra("PackageName", PackageName);
        startActivity(intent);
    }
}
