/*
 * Shows the pending updates screen. An AppsBottomSheetFragment opened with the "Update_Found" key
 * goes into pending_frame, tagged by its class name so onBackPressed can find it. Before that, the
 * boolean PARAM_FROM intent extra is read and stored through AppPreferences.setFromCdo. The status
 * bar and toolbar are styled, the go back button is routed to the back logic, and a banner ad is
 * added. The sheet is then placed last.
 */
package com.zennolin.suui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.suui.core.R;
import engine.app.adshandler.AdsManager;

public class PendingActivity extends AppCompatActivity {

    private TextView fixedNameView;
    private TextView tentativeNameView;
    private ImageView goBackButton;
    private AppPreferences pendingAppsLoader;
    private Toolbar toolbar;
    private LinearLayout pendingBannerAdsContainer;

    /**
     * Each call swaps in a new sheet instance, because replace removes whatever pending_frame
     * holds. The class name tag is what onBackPressed searches for.
     */
    public void showFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.pending_frame, AppsBottomSheetFragment.newInstance("Update_Found"), AppsBottomSheetFragment.class.getName());
        fm.commit();
    }

    /**
     * As on the download and system screens, an expanded sheet is hidden first. If
     * no sheet is found under the tag, back does nothing.
     */
    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(AppsBottomSheetFragment.class.getName());
        if (fragment instanceof AppsBottomSheetFragment) {
            AppsBottomSheetFragment appsBottomSheetFragment = (AppsBottomSheetFragment) fragment;
            // An expanded sheet is hidden first instead of leaving the screen
            if (appsBottomSheetFragment.getSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
                appsBottomSheetFragment.hideSortSheet();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_layout);

        fixedNameView = findViewById(R.id.fixed_name);
        tentativeNameView = findViewById(R.id.tentative_name);
        goBackButton = findViewById(R.id.go_back);
        pendingAppsLoader = new AppPreferences(this);
        // A missing extra reads as false.
        boolean isFromCdo = getIntent().getBooleanExtra("PARAM_FROM", false);
        System.out.println("TentativeFragment.onViewCreated hello test>>> 001 " + isFromCdo);
        // The flag is stored on the AppPreferences instance kept in pendingAppsLoader.
        pendingAppsLoader.setFromCdo(isFromCdo);
        // Light status bar icons keep the status bar readable against the white color set on the
        // next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        toolbar = findViewById(R.id.toolbar_pending);
        toolbar.setTitle(R.string.pending);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.BLACK);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TentativeFragment postDownloadFragment = (TentativeFragment) getSupportFragmentManager().findFragmentById(R.id.tentative_layout);
        // The go back button runs onBackPressed, so an expanded sheet is collapsed first and the
        // screen is not left.
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        pendingBannerAdsContainer = findViewById(R.id.pendingBannerAds);
        // The banner view comes from the shared AdsManager.
        pendingBannerAdsContainer.addView(AdsManager.getInstance().getBannerAd(this));

        // The sheet is added only after the toolbar, listeners and banner are set up, at the end
        // of onCreate.
        showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
