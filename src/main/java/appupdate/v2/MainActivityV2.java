/*
 * Runs the app's home screen: it binds the dashboard and drawer views, logs an analytics event for
 * most taps, and opens the pending, download, system-app and settings screens. The pending,
 * download and system-app screens are gated behind a privacy-policy flag in AppPreferences.
 * onCreate starts the in-app update check, whose no-update result decides whether the launch ad
 * shows. It also routes intent extras straight to one screen, adds a banner, and asks for the
 * Calldorado permissions. That flag is the shared state: the privacy dialog sets it, and the click
 * handlers, handleIncomingIntent, updateSectionVisibility and onResume read it. onResume refreshes
 * labels and counts and observes AppVersionRepository's app list to fill three icons and a "more"
 * count.
 */
package appupdate.v2;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import appupdate.ActivitySetting;

import app.list.AppInfo;
import app.update.versions.AppVersionRepository;

import com.airbnb.lottie.LottieAnimationView;
import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.DownloadActivity;
import com.zennolin.suui.fragments.PendingActivity;
import com.zennolin.suui.fragments.SystemAppActivity;
import com.zennolin.suui.fragments.AppPreferences;
import com.calldorado.Calldorado;

import engine.app.adshandler.AdsManager;
import engine.app.adshandler.RateUsHandler;
import engine.app.analytics.EventLogger;
import engine.app.config.values.AdCounter;
import engine.app.config.values.AdSettings;
import engine.app.config.data.PromptPreferences;
import engine.app.inapp.InAppUpdateManager;
import engine.app.listener.InAppUpdateListener;
import engine.app.utils.AdsUtils;

import java.util.ArrayList;

import new_ui.BaseActivity;

import permission.PermissionUtil;

/**
 * Implementing InAppUpdateListener lets the InAppUpdateManager built in onCreate report back
 * through onUpdateAvailable and onUpdateNotAvailable.
 */
public class MainActivityV2 extends BaseActivity implements InAppUpdateListener {

   private CardView downloadCard, systemAppsCard;
   /**
    * Read only in onDestroy, where the alarm is cancelled if both this and pendingIntent are
    * non-null and the preference is unchecked.
    */
   private AlarmManager alarmManager;
   private PendingIntent pendingIntent;

   /**
    * Looked up from the same drawer_layout id as navDrawer, so both fields refer to one view.
    */
   private DrawerLayout drawerLayout;

   private TextView installCountText;
   private TextView moreCountText;
   private TextView systemCountText;
   private TextView pendingText;

   private LinearLayout termsLayout;
   private LinearLayout aboutLayout;
   /**
    * Filled from the PARAM_FROM extra only when handleIncomingIntent gets a non-null click value;
    * it is forwarded to PendingActivity.
    */
   private boolean paramFrom;
   /**
    * Holds the privacy-policy flag and the app lists used for counts; created in onCreate before
    * any method that reads it runs.
    */
   private AppPreferences updateHelper;
   private DrawerLayout navDrawer;
   /**
    * Created in onCreate; onResume and onActivityResult call into it, so onCreate must have run
    * first.
    */
   private InAppUpdateManager inAppUpdater;
   private CardView settingsCard;
   private ImageView navigationIcon;
   private ImageView userImage;
   private ImageView appIcon1;
   private ImageView appIcon2;
   private ImageView appIcon3;
   /**
    * Shown or hidden together with the two count labels by updateSectionVisibility.
    */
   RelativeLayout iconLayout;
   LottieAnimationView thumbsAnimation;
   private Button checkUpdateButton;
   private ImageView overlayBg;
   private RelativeLayout progressLayout;
   private LinearLayout myProfileLayout;
   private LinearLayout myOrderLayout;
   private LinearLayout shareLayout;
   private LinearLayout moreAppsLayout;
   private LinearLayout feedbackLayout;

   /**
    * Only logs; whether the launch ad shows is decided in onUpdateNotAvailable.
    */
   @Override
   public void onUpdateAvailable() {
      System.out.println("InAppUpdateManager MainActivityV2.onUpdateAvailable ");
   }

   /**
    * Reached from the update manager and also from onActivityResult when the update flow does not
    * return OK, so the launch ad can still appear after a declined update.
    */
   @Override
   public void onUpdateNotAvailable() {
      System.out.println("InAppUpdateManager MainActivityV2.onUpdateNotAvailable ");
      // fromCallDorado comes from the "PARAM_FROM" intent extra read in onCreate. When it is
      // true, the launch ad is skipped.
      if (!fromCallDorado) {
         AdsManager.getInstance().showFullAdsOnLaunch(this);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // result of the in-app update flow
      if (requestCode == InAppUpdateManager.REQUEST_CODE) {
         // Any code other than RESULT_OK, including a cancel, cancels the update and falls back to
         // the no-update path.
         if (resultCode != RESULT_OK) {
            inAppUpdater.cancelUpdate();
            onUpdateNotAvailable();
            System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_CANCELED " + resultCode);
         } else {
            System.out.println("InAppUpdateManager MainActivityV2.onActivityResult RESULT_OK " + resultCode);
         }
      }
   }

   /**
    * Back closes an open drawer first; with the drawer closed it shows the exit prompt. super is
    * not called, so back does not finish the activity by itself.
    */
   @Override
   public void onBackPressed() {

      if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {

         AdsManager.getInstance().showExitPrompt(this);

      } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {

         drawerLayout.closeDrawer(Gravity.LEFT);

      }
   }

   /**
    * Set from the PARAM_FROM extra in onCreate; false by default, which lets the launch ad show.
    */
   private boolean fromCallDorado = false;

   /**
    * Acts only when click_value is present, PARAM_FROM is true and PARAM_FROM_CALL_DORADO is
    * non-empty. The three known values map to pending, downloaded and system screens, with privacy
    * dialog types 0, 1 and 2 when the policy is not yet accepted. Any other value does nothing.
    */
   private void handleIncomingIntent(String clickValue, String packageName) {
      if (clickValue != null) {
         new engine.app.fcm.NotificationHandler(this);
         String from = getIntent().getStringExtra("PARAM_FROM_CALL_DORADO");
         paramFrom = getIntent().getBooleanExtra("PARAM_FROM", false);
         if (paramFrom && !from.equals("")) {
            switch (from) {
               case "PARAM_FROM_CDO_PENDING":
                  if (updateHelper.getPrivacyPolicyPrompt()) {
                     openPendingActivity();
                  } else {
                     showPrivacyDialog(0);
                  }
                  break;
               case "PARAM_FROM_CDO_DOWNLOADED":
                  if (updateHelper.getPrivacyPolicyPrompt()) {
                     openDownloadActivity();
                  } else {
                     showPrivacyDialog(1);
                  }
                  break;
               case "PARAM_FROM_CDO_SYSTEM":
                  if (updateHelper.getPrivacyPolicyPrompt()) {
                     openSystemAppActivity();
                  } else {
                     showPrivacyDialog(2);
                  }
                  break;
            }
         }
      }
   }

   /**
    * Hides the icon strip and both count labels until the privacy policy is accepted; called from
    * onCreate and at the end of onResume so an accept made in the dialog shows on the next resume.
    */
   private void updateSectionVisibility() {
      if (updateHelper.getPrivacyPolicyPrompt()) {
         iconLayout.setVisibility(View.VISIBLE);
         systemCountText.setVisibility(View.VISIBLE);
         installCountText.setVisibility(View.VISIBLE);
      } else {
         iconLayout.setVisibility(View.GONE);
         systemCountText.setVisibility(View.GONE);
         installCountText.setVisibility(View.GONE);
      }
   }

   /**
    * Runs only when PermissionUtil reports the permissions as held, either at launch or after the
    * permission result.
    */
   private void startCalldorado() {
      Calldorado.i(this, result -> Calldorado.o(MainActivityV2.this));
   }

   /**
    * Each drawer entry logs its own event name and then hands off to the ads or utility helper.
    * The layout fields must already be found, which onCreate does before calling this.
    */
   private void setupMenuClicks() {
      myProfileLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_REMOVEADS_CLICK");
         AdsManager.getInstance().showRemoveAdsPrompt(MainActivityV2.this);
      });
      aboutLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_ABOUT_CLICK");
         AdsManager.getInstance().showAboutUs(MainActivityV2.this);
      });
      myOrderLayout.setOnClickListener(v -> {
         myOrderLayout.setVisibility(View.VISIBLE);
         EventLogger.logEvent(MainActivityV2.this, "NAVI_LIKE_CLICK");
         final RateUsHandler rateUsHandler = new RateUsHandler();
         rateUsHandler.showRateUsPrompt(true, MainActivityV2.this);
      });
      termsLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_TERMCOND_CLICK");
         AdsManager.getInstance().showTermsAndConditions(MainActivityV2.this);
      });
      shareLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_SHARE_CLICK");
         new AdsUtils().shareApp(MainActivityV2.this);
      });
      moreAppsLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_OTHERAPPS_CLICK");
         new AdsUtils().moreApps(MainActivityV2.this);
      });
      feedbackLayout.setOnClickListener(v -> {
         EventLogger.logEvent(MainActivityV2.this, "NAVI_REPORT_CLICK");
         new AdsUtils().sendFeedback(MainActivityV2.this);
      });
   }

   /**
    * Needs a network connection; offline, only a toast appears and no screen opens. The same rule
    * holds for the pending and system-app openers below.
    */
   private void openDownloadActivity() {
      if (AdsUtils.isNetworkConnected(getApplicationContext()))
         startActivity(new Intent(this, DownloadActivity.class));
      else
         Toast.makeText(getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
   }

   /**
    * Forwards paramFrom, so PendingActivity knows whether it was reached through the PARAM_FROM
    * route.
    */
   private void openPendingActivity() {
      if (AdsUtils.isNetworkConnected(getApplicationContext()))
         startActivity(new Intent(this, PendingActivity.class).putExtra("PARAM_FROM", paramFrom));
      else
         Toast.makeText(getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
   }

   /**
    * Opens without a network check or privacy gate.
    */
   private void openSettingsActivity() {
      startActivity(new Intent(this, ActivitySetting.class));
   }

   private void openSystemAppActivity() {
      if (AdsUtils.isNetworkConnected(getApplicationContext()))
         startActivity(new Intent(this, SystemAppActivity.class));
      else
         Toast.makeText(getApplicationContext(), "Please connect internet", Toast.LENGTH_SHORT).show();
   }

   /**
    * type picks the screen opened after Allow: 0 pending, 1 download, 2 system apps, 3 settings;
    * other values open nothing. Unlike the open* methods, this path starts the screen without a
    * network check. The dialog is created before the listeners so both buttons can dismiss it.
    */
   public void showPrivacyDialog(int type) {

      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this,
              R.style.Theme_Dialog);
      final View promptView = getLayoutInflater().inflate(
              R.layout.privacy_policy_prompt, null);
      alertDialog.setView(promptView);
      Button allowBtn = promptView.findViewById(R.id.allow_permission);

      final AlertDialog dialog = alertDialog.create();
      allowBtn.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Sets the accepted-state label at once, matching what onResume shows when the flag is
            // true.
            checkUpdateButton.setText("Update All Apps");
            // Persisting the flag is what makes later taps skip this dialog and go through the
            // open* methods.
            updateHelper.setPrivacyPolicyPrompt(true);
            if (type == 0) {
               startActivity(new Intent(MainActivityV2.this, PendingActivity.class).putExtra("PARAM_FROM", paramFrom));
            }
            if (type == 1)
               startActivity(new Intent(MainActivityV2.this, DownloadActivity.class));
            if (type == 2)
               startActivity(new Intent(MainActivityV2.this, SystemAppActivity.class));

            if (type == 3)
               startActivity(new Intent(MainActivityV2.this, ActivitySetting.class));
            dialog.dismiss();
         }
      });

      TextView denyBtn = promptView.findViewById(R.id.deny_permission);
      denyBtn.setOnClickListener(v -> {
         // Declining closes this activity and every activity below it in the same task, so the app
         // cannot be used without accepting.
         MainActivityV2.this.finishAffinity();
         dialog.dismiss();
      });
      dialog.show();
   }

   /**
    * Order matters here: views are found before setupMenuClicks, updateHelper exists before
    * updateSectionVisibility and the click handlers, and inAppUpdater is built before onResume
    * uses it.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main_v2);

      installCountText = findViewById(R.id.install_count);
      systemCountText = findViewById(R.id.system_count);
      myProfileLayout = findViewById(R.id.myprofile_click);
      myOrderLayout = findViewById(R.id.myorder);
      shareLayout = findViewById(R.id.shareApp);
      moreAppsLayout = findViewById(R.id.moreApp);
      feedbackLayout = findViewById(R.id.feedback);
      termsLayout = findViewById(R.id.terms);
      aboutLayout = findViewById(R.id.aboutUs);
      thumbsAnimation = findViewById(R.id.iv_thumbs_icon);
      overlayBg = findViewById(R.id.overlay_bg);
      pendingText = findViewById(R.id.tv_Pending);
      progressLayout = findViewById(R.id.progressLayout);
      // Only the exact string "1", ignoring case, shows the remove-ads entry; any other value
      // hides it.
      if (AdSettings.showRemoveAds.equalsIgnoreCase("1")) {
         myProfileLayout.setVisibility(View.VISIBLE);
      } else {
         myProfileLayout.setVisibility(View.GONE);
      }
      //change status bar color
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      // A white bar is paired with the light-status-bar flag set just above, so the status icons
      // are drawn dark and stay readable.
      getWindow().setStatusBarColor(ContextCompat.getColor(this, com.calldorado.android.R.color.white));

      setupMenuClicks();

      updateHelper = new AppPreferences(this);

      Toolbar toolbar = findViewById(R.id.toolbar);
      drawerLayout = findViewById(R.id.drawer_layout);
      setSupportActionBar(toolbar);

      navDrawer = findViewById(R.id.drawer_layout);

      // The toggle ties the toolbar's navigation button to the drawer; syncState below sets its
      // icon to the drawer's current state.
      ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, navDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

      navDrawer.addDrawerListener(actionBarDrawerToggle);
      actionBarDrawerToggle.syncState();

      checkUpdateButton = findViewById(R.id.check1);
      downloadCard = findViewById(R.id.view1);
      systemAppsCard = findViewById(R.id.view2);
      settingsCard = findViewById(R.id.view3);
      userImage = findViewById(R.id.userImage);
      navigationIcon = findViewById(R.id.iv_navigation);
      iconLayout = findViewById(R.id.layout_icon);
      appIcon1 = findViewById(R.id.icon1);
      appIcon2 = findViewById(R.id.icon2);
      appIcon3 = findViewById(R.id.icon3);
      moreCountText = findViewById(R.id.tcount);

      updateSectionVisibility();

      // The rate-us animation shows while the launch count is 5 or less; for example, a count of 5
      // shows it and 6 hides it.
      if (AdsUtils.getAppLaunchCount(this) <= 5) {
         thumbsAnimation.setVisibility(View.VISIBLE);
         thumbsAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               EventLogger.logEvent(MainActivityV2.this, "DB_RATE_US_CLICK");
               final RateUsHandler rateUsHandler = new RateUsHandler();
               rateUsHandler.showRateUsPrompt(true, MainActivityV2.this);
            }
         });
      } else {
         thumbsAnimation.setVisibility(View.GONE);
      }

      // Opens the drawer when closed and closes it when open, from the custom navigation icon.
      navigationIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!navDrawer.isDrawerOpen(GravityCompat.START)) {
               navDrawer.openDrawer(GravityCompat.START);
            } else {
               navDrawer.closeDrawer(GravityCompat.START);
            }
         }
      });

      userImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            drawerLayout.closeDrawer(Gravity.LEFT);
         }
      });
      // Shows the privacy dialog with type 0 until the policy is accepted, then goes to the
      // pending screen.
      checkUpdateButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            EventLogger.logEvent(MainActivityV2.this, "DB_PENDING_UPDATE_CLICK");
            if (updateHelper.getPrivacyPolicyPrompt()) {
               openPendingActivity();
            } else {
               showPrivacyDialog(0);
            }
         }
      });

      downloadCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            EventLogger.logEvent(MainActivityV2.this, "DB_DOWNLOAD_APPS_CLICK");
            if (updateHelper.getPrivacyPolicyPrompt()) {
               openDownloadActivity();
            } else {
               showPrivacyDialog(1);
            }
         }
      });

      systemAppsCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            EventLogger.logEvent(MainActivityV2.this, "DB_SYSTEM_APPS_CLICK");
            if (updateHelper.getPrivacyPolicyPrompt()) {
               openSystemAppActivity();
            } else {
               showPrivacyDialog(2);
            }
         }
      });

      // Settings opens first and the full-screen ad is requested right after, with no privacy gate
      // on this card.
      settingsCard.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            EventLogger.logEvent(MainActivityV2.this, "DB_SETTING_CLICK");
            openSettingsActivity();
            AdsManager.getInstance().showFullAds(MainActivityV2.this, false);
         }
      });

      inAppUpdater = new InAppUpdateManager(this);
      // The result arrives through the listener methods above and, for the update flow, through
      // onActivityResult with InAppUpdateManager.REQUEST_CODE.
      inAppUpdater.checkForUpdate(this);

      // Decides in onUpdateNotAvailable whether the launch ad is skipped.
      fromCallDorado = getIntent().getBooleanExtra("PARAM_FROM", false);

      String clickValue = getIntent().getStringExtra("click_value");
      String packageName = getIntent().getStringExtra("PackageName");
      // Extras from a notification or call screen may open a sub-screen immediately.
      handleIncomingIntent(clickValue, packageName);

      LinearLayout adsContainer = findViewById(R.id.adsbanner);
      // The banner is added only when online and not a pro user; otherwise its container is
      // hidden.
      if (AdsUtils.isNetworkConnected(this) && !AdSettings.isProUser(this)) {
         adsContainer.setVisibility(View.VISIBLE);
         adsContainer.addView(createAdView());
      } else {
         adsContainer.setVisibility(View.GONE);
      }

      PromptPreferences promptPreferences = new PromptPreferences(this);
      int promptCount = promptPreferences.getCalldoradoPromptCount();

      // ask for the Calldorado permissions at most three times
      if (promptCount < 3) {

         if (PermissionUtil.hasPermissions(this)) {

            startCalldorado();
         } else {

            // 172 is the request code matched in onRequestPermissionsResult.
            PermissionUtil.requestPermissions(MainActivityV2.this, 172);
         }

         promptPreferences.setCalldoradoPromptCount(promptCount + 1);
      }

      // Starts loading installed apps; onResume observes AppVersionRepository's app list to fill
      // the icons.
      AppVersionRepository.loadInstalledApps(this);
   }

   /**
    * Any exception from the preference check or the cancel is caught and printed, so teardown
    * continues.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      try {
         if (!updateHelper.isChecked()) {
            if (alarmManager != null && pendingIntent != null) {
               alarmManager.cancel(pendingIntent);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Callbacks receive the dialog so each handler can dismiss it itself.
    */
   public interface PermissionDialogListener {
      void onConfirmClicked(DialogInterface dialog);

      void onCancelClicked(DialogInterface dialog);
   }

   /**
    * An empty grantResults array is ignored. Otherwise the outcome for request 172 is judged by
    * PermissionUtil.hasPermissions rather than the individual grant results.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (grantResults.length <= 0) {
         return;
      }
      if (requestCode == 172) {

         final boolean hasPermissions = PermissionUtil.hasPermissions(MainActivityV2.this);
         if (!hasPermissions) {
            String permissionMsg = "";
            // When shouldShowRationale is false the "don't ask" message is used and Grant goes to
            // system settings; when true, Grant asks again.
            if (!shouldShowRationale(permissions))
               permissionMsg = getResources().getString(R.string.dont_ask_permission_header_cdo);
            else
               permissionMsg = getResources().getString(R.string.permission_header_cdo);

            showDialog(permissionMsg, "Grant", "Deny", new PermissionDialogListener() {
               @Override
               @SuppressLint("NewApi")
               public void onConfirmClicked(DialogInterface dialog) {
                  if (!shouldShowRationale(permissions)) {
                     Intent intent = new Intent();
                     intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                     // The package URI points the system app-details screen at this app, where the
                     // user can grant permissions by hand.
                     Uri uri = Uri.fromParts("package", getPackageName(), null);
                     intent.setData(uri);
                     MainActivityV2.this.startActivity(intent);
                  } else {
                     PermissionUtil.requestPermissions(MainActivityV2.this, 172);
                  }

                  if (dialog != null)
                     dialog.dismiss();
               }

               @Override
               public void onCancelClicked(DialogInterface dialog) {

                  if (dialog != null)
                     dialog.dismiss();
               }
            });

         } else {

            // Once the permissions are held, the same start happens as on a launch with
            // permissions already granted.
            startCalldorado();
         }
      }
   }

   /**
    * Resumes a pending in-app update first, then redraws the dashboard according to the privacy
    * flag.
    */
   @Override
   protected void onResume() {
      super.onResume();
      inAppUpdater.resumeUpdate();
      if (updateHelper.getPrivacyPolicyPrompt()) {
         checkUpdateButton.setText("Update All Apps");
         pendingText.setText(getResources().getString(R.string.pendingUpdate));
         progressLayout.setVisibility(View.VISIBLE);
         // Counts come from the stored download and system app lists, e.g. 12 entries gives "12
         // appsfound".
         installCountText.setText(String.valueOf(updateHelper.getDownloadApps().size()) + " appsfound");
         systemCountText.setText(String.valueOf(updateHelper.getSystemApps().size()) + " appsfound");
         // The observer of the previous resume goes, so one observer fills the icons.
         AppVersionRepository.getAllAppsData().removeObservers(this);
         // Tied to this activity's lifecycle, the observer gets the current list when it becomes
         // active and stops at destroy.
         AppVersionRepository.getAllAppsData().observe(this, new Observer<ArrayList<AppInfo>>() {
            @Override
            public void onChanged(ArrayList<AppInfo> appInfoList) {
               // An empty list only hides the progress layout and leaves the icons as they were.
               if (appInfoList.size() > 0) {

                  progressLayout.setVisibility(View.GONE);
                  // With two apps only icons 1 and 2 change, and icon 3 keeps whatever it showed
                  // before.
                  appIcon1.setImageDrawable(appInfoList.get(0).getIcon());
                  if (appInfoList.size() > 1) {
                     appIcon2.setImageDrawable(appInfoList.get(1).getIcon());
                  }
                  if (appInfoList.size() > 2) {
                     appIcon3.setImageDrawable(appInfoList.get(2).getIcon());
                  }
                  Log.d("Size", "setCount: abc" + appInfoList.size());
                  // The count label is left untouched when the stored update list is empty.
                  int updateCount = updateHelper.getUpdateApps().size();
                  System.out.println("Anita : 3" + updateCount);
                  if (updateCount != 0) {
                     int updateSize = updateHelper.getUpdateApps().size();
                     int variesSize = updateHelper.getVariesApps().size();
                     int shownIcons = 3;
                     // The three icons above are subtracted from the total. For example, 5 update
                     // apps plus 2 varies apps minus 3 gives " + 4 more", and fewer than 3 give
                     // " + 0 more". The text is set only when the update list is non-empty.
                     int remaining = Math.max(updateSize + variesSize - shownIcons, 0);
                     moreCountText.setText(" + " + String.valueOf(remaining) + " more");
                  }
               } else {
                  progressLayout.setVisibility(View.GONE);
               }
            }
         });
      } else {
         checkUpdateButton.setText("Check for Updates");
         pendingText.setText(getResources().getString(R.string.pending_header_dash));
      }
      // Re-applied on every resume so the visibility tracks the flag, which the privacy dialog may
      // have changed while this screen was covered.
      updateSectionVisibility();
   }
}
