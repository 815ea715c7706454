/*
 * Shows the list of downloaded apps. An AppsBottomSheetFragment opened with the "Downloaded_Apps"
 * key is placed in container_download under its class name as tag. The back button and the filter
 * button both find the sheet through that tag. The header count comes from AppPreferences and is
 * drawn as text in parentheses. A banner ad is added below.
 */
package com.zennolin.suui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import app.suui.core.R;
import engine.app.adshandler.AdsManager;

public class DownloadActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout bannerAdsContainer;
    private AppCompatImageView goButton;
    private AppCompatTextView installCountView;
    private AppCompatImageView filterButton;

    /**
     * Builds a fresh AppPreferences on each call and reads the stored list size. With three
     * downloaded apps the text is "(3)", and with an empty list it is "(0)". installCountView must
     * already be bound, so this only works after onCreate has found it.
     */
    public void updateCount() {
        List<?> downloadedApps = new AppPreferences(this).getDownloadApps();
        int size = downloadedApps.size();
        installCountView.setText("(" + String.valueOf(size) + ")");
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(AppsBottomSheetFragment.class.getName());
        Log.d("bottomsheet1", "onBackPressed: fragment: " + fragment);
        // If no sheet is registered under the tag, back does nothing and the screen stays open.
        if (fragment instanceof AppsBottomSheetFragment) {
            AppsBottomSheetFragment appsBottomSheetFragment = (AppsBottomSheetFragment) fragment;
            int behaviour = appsBottomSheetFragment.getSheetState();
            Log.d("bottomsheet1", "onBackPressed: behaviour: " + behaviour);
            // An expanded sheet is hidden first instead of leaving the screen
            if (behaviour == BottomSheetBehavior.STATE_EXPANDED) {
                appsBottomSheetFragment.hideSortSheet();
                return;
            }
            // Reached only when the sheet is not expanded, so the activity then handles back as
            // usual.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity);
        toolbar = findViewById(R.id.toolbar_download);
        goButton = findViewById(R.id.go_btn);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The light status bar flag draws dark status icons so they stay visible on the white bar
        // set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        AppsBottomSheetFragment fragment = new AppsBottomSheetFragment();
        filterButton = findViewById(R.id.filter_install_list);
        installCountView = findViewById(R.id.install_count);
        // The filter button opens or closes the sort options of the sheet added below.
        filterButton.setOnClickListener(view -> ((AppsBottomSheetFragment) getSupportFragmentManager()
                .findFragmentByTag(AppsBottomSheetFragment.class.getName())).showSortingSheet());
        // The toolbar's go button reuses the back logic, so an expanded sheet is collapsed before
        // the screen closes.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs after installCountView is bound. Before that, setText would have no view to write
        // to.
        updateCount();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The tag must match the class name used by onBackPressed and the filter button. replace
        // discards any fragment already in the container.
        fm.replace(R.id.container_download, AppsBottomSheetFragment.newInstance("Downloaded_Apps"), AppsBottomSheetFragment.class.getName());
        fm.commit();

        bannerAdsContainer = findViewById(R.id.downloadBannerAds);
        // The banner view comes from the shared AdsManager and is added as the container's child.
        bannerAdsContainer.addView(AdsManager.getInstance().getBannerAd(this));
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
