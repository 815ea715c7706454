/*
 * Shows the list of system apps. An AppsBottomSheetFragment is placed in container_system, tagged
 * with its class name, so onBackPressed can look it up again. The header shows the system app
 * count from AppPreferences in parentheses. A banner ad from AdsManager is added under the list.
 */
package com.zennolin.suui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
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

public class SystemAppActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView goBackButton;
    private AppCompatTextView countView;
    private LinearLayout bannerAdsContainer;

    /**
     * Reads getSystemApps, despite the local variable's name, on a fresh AppPreferences each call.
     * Twelve system apps give "(12)". It needs countView to be bound first, so it runs after
     * onCreate finds the view.
     */
    public void updateCount()
    {
        List<?> downloadedApps = new AppPreferences(this).getSystemApps();
        int size = downloadedApps.size();
        countView.setText("("+String.valueOf(size)+")");
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag(AppsBottomSheetFragment.class.getName());
        Log.d("bottomsheet1", "onBackPressed: fragment: "+fragment);
        // Without a fragment under the class name tag, back is ignored and the screen stays open.
        if (fragment instanceof AppsBottomSheetFragment) {
            AppsBottomSheetFragment appsBottomSheetFragment = (AppsBottomSheetFragment) fragment;
            int behaviour = appsBottomSheetFragment.getSheetState();
            Log.d("bottomsheet1", "onBackPressed: behaviour: "+behaviour);
            // An expanded sheet is hidden first instead of leaving the screen
            if (behaviour == BottomSheetBehavior.STATE_EXPANDED) {
                appsBottomSheetFragment.hideSortSheet();
                return;
            }
            // The sheet was not expanded, so the activity handles back as usual.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_app_activity);
        toolbar = findViewById(R.id.toolbar_system);
        goBackButton = findViewById(R.id.go_btn);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so this call returns it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Light status bar icons are needed so they stay visible on the white status bar color.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        countView = findViewById(R.id.system_count);
        // The go button reuses onBackPressed, so it collapses an expanded sheet instead of closing
        // the screen.
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called after countView is bound on the line above the listener.
        updateCount();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // "System Apps" selects which list the sheet shows.
        fm.replace(R.id.container_system, AppsBottomSheetFragment.newInstance("System Apps"), AppsBottomSheetFragment.class.getName());
        // The tag has to match the lookup in onBackPressed. replace drops any fragment already in
        // the container.
        fm.commit();

        bannerAdsContainer = findViewById(R.id.systemBannerAds);
        // The banner view is added as a child of the ads container in this layout.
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
