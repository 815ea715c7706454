/*
 * Shows one installed package's icon, name, installed version and requested permissions, and lets
 * the user uninstall it, launch it or open its store page. onCreate reads the package name and a
 * "type" extra from the starting intent and fills the views from PackageManager. It then starts
 * PermissionLoadTask to gather permissions off the main thread and calls checkUpdateStatus, whose
 * LiveData observer passes the repository's available version to showAvailableVersion; the
 * NetworkListener callbacks feed the same method. That method compares the available version with
 * the installed one to set the update button, and drops the package from the stored update lists
 * when they match. The uninstall and store screens answer through onActivityResult with request
 * codes 75 and 76, which finish with a result or refresh the version.
 */
package com.zennolin.suui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.update.versions.AppVersionRepository;
import app.list.AppInfo;
import app.main.data.response.UpdateApp;
import app.network.api.NetworkListener;
import app.request.AppListResponse;
import com.zennolin.softwareupdate.R;
import app.resources.DrawableIds;
import engine.app.adshandler.AdsManager;
import engine.app.analytics.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DownLoadAppDetail extends BaseAdActivity implements NetworkListener {
    /**
     * Static, so these hold the values of the most recently created instance. The same permissions
     * list object is handed to PermissionAdapter; loadPermissions fills loadedPermissions on a
     * background thread, and PermissionLoadTask copies it here on the main thread.
     */
    public static ArrayList<String> permissions = new ArrayList<>();
    private final ArrayList<String> loadedPermissions = new ArrayList<>();
    /**
     * Overwritten by each onCreate with the label and icon of that screen's package; when the icon
     * lookup fails, both keep their earlier values.
     */
    public static String appLabel;
    public static Drawable appIcon;
    /**
     * Kept between loadPermissions calls, so if a later lookup fails, the info from the previous
     * successful lookup is still read.
     */
    private PackageInfo packageInfo = null;
    /**
     * Below Android Q, records each permission group already listed, so a group appears only once
     * in the permission list.
     */
    Map<String, PermissionGroupInfo> permissionGroups = new HashMap<>();
    Button updateButton;
    Button uninstallButton;
    Button launchButton;
    Button infoButton;
    ImageView backButton, appIconView, bottomImageView;
    Toolbar toolbar;
    TextView appNameView, currentVersionView, updatedVersionView, availableVersionView;
    public String packageName, type;
    private ProgressBar progressBar;
    private DownLoadAppDetail activity;
    private PackageManager packageManager;
    private AppPreferences updateStore;
    private RelativeLayout parentLayout;


    /**
     * Drives parent_layout as a sheet that starts hidden and is hidden again by the ok button.
     */
    private BottomSheetBehavior bottomSheet;



    public DownLoadAppDetail() {
        // the receiver is created but never registered
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String bundleData;
                {
                    // Throws NullPointerException when the intent has no data URI, before any item
                    // is removed.
                    Objects.requireNonNull(intent.getData());

                    // For a data URI such as package:com.example.app this yields com.example.app,
                    // the key handed to removeItems.
                    bundleData =
                            intent.getData().getEncodedSchemeSpecificPart();
                    AppVersionRepository.INSTANCE.removeItems(bundleData);
                    finish();
                }
            }

        };
    }


    /**
     * Called only from PermissionLoadTask.doInBackground, so it runs off the main thread and
     * touches no views. From Android Q on, each requested permission's own name is listed. Before
     * Q, the permission's group is listed instead, once per group, and groups whose label contains
     * a dot are left out. A permission that PackageManager doesn't know is logged and skipped.
     */
    private void loadPermissions(String packageName) {
        System.out.println("size of array refresh " + packageName);
        permissionGroups.clear();
        loadedPermissions.clear();
        try {
            // GET_PERMISSIONS is what makes requestedPermissions filled; on failure packageInfo
            // keeps its earlier value, which is null on the first call, so nothing is listed.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            String[] requestedPermissions = packageInfo.requestedPermissions;

            for (String requestedPermission : requestedPermissions) {
                try {
                    PermissionInfo permissionInfo = packageManager.getPermissionInfo(requestedPermission, PackageManager.GET_META_DATA);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        loadedPermissions.add(permissionInfo.name);
                    } else {
                        PermissionGroupInfo permissionGroupInfo = packageManager.getPermissionGroupInfo(permissionInfo.group, PackageManager.GET_META_DATA);
                        if (permissionGroupInfo != null) {
                            if (!permissionGroups.containsKey(permissionInfo.group)) {
                                if (!permissionGroupInfo.loadLabel(packageManager).toString().contains(".")) {
                                    permissionGroups.put(permissionInfo.group, permissionGroupInfo);
                                    loadedPermissions.add(permissionInfo.group);
                                }
                            }
                        }
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("size of arrayList refresh " + loadedPermissions.size());
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for this
     * action get it.
     */
    private void sendUninstallBroadcast() {
        Intent intent = new Intent("com.think.supdate.Uninstall");
        intent.putExtra("uninstalled", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Does nothing for null or empty input. Otherwise it writes the available version into both
     * version views and compares the installed version with it. Equal strings mean the package is
     * up to date, so it is dropped from the stored lists and the button is disabled. Any other
     * string, such as "Varies with device", leaves the button reading Update.
     */
    private void showAvailableVersion(String availableVersion) {
        if (null != availableVersion && !availableVersion.isEmpty()) {
            updatedVersionView.setText("Available Version : " + availableVersion);
            availableVersionView.setText(getString(R.string.available_version) + " " + availableVersion);
            System.out.println("Button online hello " + availableVersion);

            String oldVersion = getVersionName(packageName);
            System.out.println("Button old version " + oldVersion);
            String newVersion = availableVersion;
            getVersionName(newVersion);
            System.out.println("Button new Version " + newVersion);
            try {
                // If the package is no longer installed, getVersionName returns null and this call
                // throws NullPointerException; the catch below then treats the package as having
                // no update.
                if (getVersionName(packageName).equals(newVersion)) {
                    removePackageFromLists(packageName);
                    updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdatechange));
                    updateButton.setClickable(false);
                    updateButton.setBackground(ContextCompat.getDrawable(this, DrawableIds.no_update_button_round_bg));
                    launchButton.setTextColor(getResources().getColor(R.color.white));
                    System.out.println("Button lunch .....");

                } else {
                    updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdate));
                    launchButton.setTextColor(getResources().getColor(R.color.white));
                    System.out.println("Button update  .....");
                }
            } catch (Exception e) {
                removePackageFromLists(packageName);
                updateButton.setText(getApplicationContext().getResources().getString(R.string.buttonUpdatechange));
                updateButton.setClickable(false);
                updateButton.setBackground(getResources().getDrawable(DrawableIds.button_round_bg));
                updateButton.setBackgroundColor(getResources().getColor(R.color.grey));
                launchButton.setTextColor(getResources().getColor(R.color.white));

            }
        }

    }


    /**
     * Removes one occurrence of the package from each of the two lists kept by AppPreferences and
     * writes both back, even when nothing was found. The break stops each loop right after the
     * removal, so it never reads the shifted list; a duplicate entry stays.
     */
    private void removePackageFromLists(String packageName) {
        ArrayList<String> data;
        AppPreferences saveData = new AppPreferences(DownLoadAppDetail.this);
        data = saveData.getUpdateApps();
        ArrayList<String> varies = saveData.getVariesApps();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(packageName)) {
                data.remove(packageName);
                break;
            }

        }
        saveData.saveUpdateApps(data);


        for (int i = 0; i < varies.size(); i++) {
            if (varies.get(i).equals(packageName)) {
                varies.remove(packageName);
                break;
            }
        }
        saveData.saveVariesApps(varies);

    }

    /**
     * Sends a one-entry version check with the installed version of the package. The name comes
     * from the name view when it holds text.
     */
    private void checkUpdateStatus() {

        ArrayList<AppInfo> apps = new ArrayList<>();
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(packageName);
        appInfo.setInstalledVersion(getVersionName(packageName));
        if (appNameView.getText().toString().isEmpty()) {
            appInfo.setName(getAppLabel(packageName));
        } else {
            appInfo.setName(appNameView.getText().toString());
        }
        apps.add(appInfo);

        AppVersionRepository.INSTANCE.requestVersionChecks(this, apps);

        // Each call registers one more observer tied to this activity's lifecycle. The observer
        // reads the version only when the fetching flag turns false, then hides the progress bar
        // shown in onCreate.
        AppVersionRepository.INSTANCE.getFetching().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!aBoolean) {
                    String newVersion = AppVersionRepository.INSTANCE.updateVersionStatus(packageName, "", 0);
                    showAvailableVersion(newVersion);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    //Gets package name Icon
    private Drawable getAppIcon(String pname) {
        PackageManager pm;
        Drawable ico;
        android.content.Context context = getApplicationContext();
        pm = context.getPackageManager();
        ico = null;
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(pname, PackageManager.GET_META_DATA);
            ico = pm.getApplicationIcon(appinfo);
            System.out.println("this is package name " + ico);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        // Null when the package isn't installed; setImageDrawable(null) then shows no image.
        return ico;
    }
    /**
     * The lookup result is unused: a missing package is only logged, and the permission task
     * starts either way.
     */
    private void verifyPackage(String packageName) {
        PackageManager pkgmanager = getApplicationContext().getPackageManager();
        try {
            pkgmanager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // AsyncTask.execute runs tasks one at a time on the shared serial executor; onPostExecute
        // then updates the list on the main thread.
        new PermissionLoadTask().execute();
    }

    //Gets package name  Label
    private String getAppLabel(String pname) {
        PackageManager pm;
        String label;
        android.content.Context context = getApplicationContext();
        pm = context.getPackageManager();
        label = null;
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(pname, PackageManager.GET_META_DATA);
            label = pm.getApplicationLabel(appinfo).toString();
            // Trimmed so the label shows without surrounding whitespace; the method returns null
            // when the package isn't found.
            label = label.trim();

            System.out.println("this is package name " + label);

        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        return label;

    }

    // finding package version
    private String getVersionName(String pname) {
        String version;
        version = null;

        try {
            PackageInfo info;
            // Flags 0 are enough because only versionName is read; the result is null for a
            // missing package, and versionName itself may also be null.
            info = getPackageManager().getPackageInfo(pname, 0);
            version = info.versionName;

            System.out.println("this is package version " + version);


        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e);
        }
        return version;
    }

    //-------- Updates ------//

    @Override
    public void onError(int responseCode, String message) {

        // The error message is handed to ServerDataHandler, and only its error callback acts: it
        // shows "Varies with device", which leaves the button at Update.
        new ServerDataHandler().handleEncryptedResponse(message, new ServerDataHandler.ResultCallback() {
            @Override
            public void onSuccess(ArrayList<UpdateApp> updateApps) {
            }

            @Override
            public void onError(String message) {

                showAvailableVersion("Varies with device");
            }

        });
    }

    @Override
    public void onSuccess(int responseCode, AppListResponse appListResponse) {

        // The success callback reads only the first app, so it expects a non-empty list; get(0) on
        // an empty list throws IndexOutOfBoundsException.
        new ServerDataHandler().handleDecryptedData(appListResponse, new ServerDataHandler.ResultCallback() {
            @Override
            public void onSuccess(ArrayList<UpdateApp> updateApps) {
                System.out.println("DownLoadAppDetails.onUpdateFound " + updateApps.get(0).version + " " + updateApps.get(0).packageName);
                showAvailableVersion(updateApps.get(0).version);

            }

            @Override
            public void onError(String errMsg) {

            }

        });

    }

    /**
     * With no connection, the same fallback text is shown as for a failed response.
     */
    @Override
    public void onNoConnection(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        showAvailableVersion("Varies with device");
    }

    @Override
    public int getLayoutId() {
        return R.layout.downloadedappdetail_news;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 75 is the request code the uninstall button uses. Only RESULT_OK, which the delete
        // screen reports because EXTRA_RETURN_RESULT is set, closes this screen. In that case the
        // caller gets isUninstalled, and the lists are refreshed through the broadcasts and
        // loadInstalledApps.
        if (requestCode == 75) {
            System.out.println("here is uninstall  >>11");
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("isUninstalled", true);
                setResult(RESULT_OK, intent);
                Toast.makeText(this, "Uninstall finished", Toast.LENGTH_SHORT).show();
                AppUpdateBroadcaster.sendPendingUpdateBroadcast(this);
                sendUninstallBroadcast();
                AppVersionRepository.INSTANCE.loadInstalledApps(getApplicationContext());
                finish();
            }
        }
        // 76 comes from the store page opened by the update button and is handled for any result
        // code. The installed version is reread, a new check is sent, and the caller is told
        // isFromUpdate.
        if (requestCode == 76) {

            currentVersionView.setText("Current Version : " + getVersionName(packageName));
            checkUpdateStatus();
            Intent intent = new Intent();
            intent.putExtra("isFromUpdate", true);
            setResult(RESULT_OK, intent);


        }

    }

    /**
     * Left empty; the views are looked up in onCreate instead.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // findViewById below relies on super.onCreate having set the content view from
        // getLayoutId.
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar_main);
        backButton = findViewById(R.id.iv_details_back);

        infoButton = findViewById(R.id.buttonview);
        parentLayout= findViewById(R.id.parent_layout);
        // parent_layout must be a child of a CoordinatorLayout with a bottom sheet behaviour, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        bottomSheet = BottomSheetBehavior.from(parentLayout);

        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Both callbacks keep the sheet hideable while it is dragged or slid, so it can still be
        // swiped away.
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View sheetView, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheet.setHideable(true);
                }

            }

            @Override
            public void onSlide(@NonNull View sheetView, float slideOffset) {
                bottomSheet.setHideable(true);

            }
        });



        activity = this;

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionBottomSheetFragment bottomSheetFragment = new PermissionBottomSheetFragment();
                bottomSheetFragment.show(getSupportFragmentManager(), "sk");

            }
        });

        // Runs before the intent is read, so the adapter first shows the static permissions list
        // as last filled, until PermissionLoadTask replaces its contents.
        setupRecyclerView();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        updateStore = new AppPreferences(this);
        LinearLayout bannerAdContainer = findViewById(R.id.adsbanner);
        LinearLayout nativeadContainer = findViewById(R.id.nativeads);
        bannerAdContainer.addView(AdsManager.getInstance().getBannerAd(this));
        nativeadContainer.addView(AdsManager.getInstance().getNativeAd(this));
        appIconView = findViewById(R.id.appImageIcon1);
        bottomImageView = findViewById(R.id.bottom_image);
        appNameView = findViewById(R.id.appName);
        currentVersionView = findViewById(R.id.currentversion);
        updatedVersionView = findViewById(R.id.updatedVersion);
        availableVersionView = findViewById(R.id.tv_available_version);
        updateButton = findViewById(R.id.buttonUpdate);
        progressBar = findViewById(R.id.progressBar);

        uninstallButton = findViewById(R.id.buttonUninstall);
        launchButton = findViewById(R.id.buttonLaunch);


        // Must be set before verifyPackage, because loadPermissions reads this field on the
        // background thread.
        packageManager = getApplicationContext().getPackageManager();

        Intent i = getIntent();
        // Every click handler below calls type.equalsIgnoreCase, so a starting intent without a
        // "type" extra makes those taps throw NullPointerException.
        packageName = i.getStringExtra("PackageName");
        type = i.getStringExtra("type");
        System.out.println("DownLoadAppDetails.onCreate" + type);
        System.out.println("this is package " + packageName);

        appIconView.setImageDrawable(getAppIcon(packageName));
        bottomImageView.setImageDrawable(getAppIcon(packageName));
        appNameView.setText(getAppLabel(packageName));
        currentVersionView.setText("Current Version: " + getVersionName(packageName));


        try {
            // getApplicationIcon throws for a missing package, in which case appLabel is not
            // updated either.
            appIcon =
                    getPackageManager().getApplicationIcon(packageName);
            appLabel = getAppLabel(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Started before checkUpdateStatus so permissions load while the version check runs; the
        // progress bar stays visible until the fetch observer hides it.
        verifyPackage(packageName);
        progressBar.setVisibility(View.VISIBLE);

        // request the available version for this package
        checkUpdateStatus();

        uninstallButton.setOnClickListener(v -> {
            if (type.equalsIgnoreCase("Downloaded_Apps")) {
                System.out.println("DownloadedAppListViewAdapter.onClick Download");
                EventLogger.logEvent(getApplicationContext(), "Downloaded_Apps_App_List_click_Uninstall");
            } else if (type.equalsIgnoreCase("System Apps")) {
                System.out.println("DownloadedAppListViewAdapter.onClick Syatem");
                EventLogger.logEvent(getApplicationContext(), "System_Apps_App_List_click_Uninstall");
            } else if (type.equalsIgnoreCase("DL_Update_Found")) {
                EventLogger.logEvent(getApplicationContext(), "All_Pending_UpdateApps_App_List_click_Uninstall");
            }

            // The preference values are stored before the system delete screen opens; request code
            // 75 routes its answer to onActivityResult.
            updateStore.setDialogCheck(false);
            updateStore.setAppName(packageName);
            System.out.println("here is uninstall  >>" + packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
            uninstallIntent.setData(Uri.parse("package:" + packageName));
            uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(uninstallIntent, 75);
        });


        // getLaunchIntentForPackage returns null for a package with no launcher entry. That case
        // is turned into an exception and swallowed, so the tap does nothing.
        launchButton.setOnClickListener(v -> {
            if (type.equalsIgnoreCase("Downloaded_Apps")) {
                System.out.println("DownloadedAppListViewAdapter.onClick Download");
                EventLogger.logEvent(getApplicationContext(), "Downloaded_Apps_App_List_click_Launch");
            } else if (type.equalsIgnoreCase("System Apps")) {
                System.out.println("DownloadedAppListViewAdapter.onClick Syatem");
                EventLogger.logEvent(getApplicationContext(), "System_Apps_App_List_click_Launch");
            } else if (type.equalsIgnoreCase("DL_Update_Found")) {
                EventLogger.logEvent(getApplicationContext(), "All_Pending_UpdateApps_App_List_click_Launch");
            }
            PackageManager manager = getPackageManager();
            Intent intent = null;
            try {
                intent = manager.getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    throw new PackageManager.NameNotFoundException();
                }
                startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
            }


            System.out.println("Button ready to lunch");

        });
        updateButton.setOnClickListener(v -> {
            // Taps act only while the text is exactly "Update", so R.string.buttonUpdate must
            // render as that literal. After the up-to-date branch changes the text, taps are
            // ignored.
            if (updateButton.getText().equals("Update")) {
                if (type.equalsIgnoreCase("Downloaded_Apps")) {
                    System.out.println("DownloadedAppListViewAdapter.onClick Download" + type);
                    EventLogger.logEvent(getApplicationContext(), "Downloaded_Apps_App_List_click_Update");
                } else if (type.equalsIgnoreCase("System Apps")) {
                    System.out.println("DownloadedAppListViewAdapter.onClick Syatem" + type);
                    EventLogger.logEvent(getApplicationContext(), "System_Apps_App_List_click_Update");
                } else if (type.equalsIgnoreCase("DL_Update_Found")) {
                    System.out.println("DownloadedAppListViewAdapter.onClick Syatem" + type);
                    EventLogger.logEvent(getApplicationContext(), "All_Pending_UpdateApps_App_List_click_Update");
                }
                // The market URI is tried first, with request code 76. When no app handles it, the
                // web page opens without a result, so onActivityResult does not refresh the
                // version on that path.
                Uri marketUri = Uri.parse("market://details?id=" + packageName);
                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivityForResult(intent, 76);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button closes the screen, like the back arrow.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The adapter wraps the static permissions list object itself, so a later clear and addAll on
     * that list, followed by notifyDataSetChanged, changes what it shows.
     */
    public void setupRecyclerView() {
        RecyclerView rv = findViewById(R.id.recycler_view);
        PermissionAdapter permissionAdapter = new PermissionAdapter(this, permissions);
        rv.setAdapter(permissionAdapter);
        TextView okay_btn = findViewById(R.id.ok_btn);
        okay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the behaviour up again from parentLayout, then hides the sheet.
                bottomSheet = BottomSheetBehavior.from(parentLayout);
                bottomSheet.setHideable(true);
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }
    /**
     * Runs loadPermissions in the background, then publishes the result on the main thread. The
     * list swap happens only in onPostExecute, so the adapter never sees a half-filled list.
     */
    private class PermissionLoadTask extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... voids) {
            loadPermissions(packageName);

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clear then addAll keeps the list object the adapter holds; assigning a new list to
            // the static field would leave the adapter showing the old one.
            permissions.clear();
            permissions.addAll(loadedPermissions);
            ((RecyclerView) findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();

        }

    }
}
