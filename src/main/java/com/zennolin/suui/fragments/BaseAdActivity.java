/*
 * Gives activities a shared setup order and ad cleanup, while each subclass supplies its own
 * layout and view wiring. onCreate sets the content view, fetches the AdsManager instance, then
 * calls initViews. Ads are released in onDestroy. Permission results go on to the stored listener
 * when one is set.
 */
package com.zennolin.suui.fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionResultListener;
import engine.app.adshandler.AdsManager;

public abstract class BaseAdActivity extends AppCompatActivity  {

    /**
     * Set in onCreate and used in onDestroy, so destroyAds runs on the instance fetched at
     * creation.
     */
    private AdsManager adHandler;
    private PermissionResultListener permissionCallback;

    public abstract int getLayoutId();
    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before initViews, because subclasses look up their views
        // there.
        setContentView(getLayoutId());
        adHandler = AdsManager.getInstance();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Ads are destroyed before the framework tears down the activity.
        adHandler.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no listener set, only the framework handling runs.
        if (permissionCallback != null) {
            permissionCallback.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
