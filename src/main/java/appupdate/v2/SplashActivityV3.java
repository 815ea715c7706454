/*
 * Runs the launch screen: it waits for two readiness signals, a full-screen ad cache attempt and a
 * banner outcome, then either moves on by itself or shows a start button. Returning users who have
 * accepted both the EULA and privacy conditions are sent on as soon as both signals are in, with a
 * 10 s fallback. First-time or unaccepted users see the start button once both signals are in, and
 * first-time users also after a 10 s timeout. openDashboard is the single exit and acts at most
 * once per instance, while launchActivity picks the next screen from the launching intent's
 * extras. onCreate also schedules a repeating alarm and records installed package names in the
 * background.
 */
package appupdate.v2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zennolin.softwareupdate.R;
import com.zennolin.suui.fragments.AppPreferences;
import com.calldorado.Calldorado;

import engine.TransLaunchFullAdsActivity;
import engine.app.adshandler.AdsManager;
import engine.app.analytics.EventLogger;
import engine.app.config.values.AdSettings;
import engine.app.fcm.LaunchPreference;
import engine.app.listener.BannerAdListener;
import engine.app.listener.CompletionCallback;
import engine.app.utils.AdsUtils;
import engine.widget.BannerAdLayout;

import app.schedule.alarm.receiver.AlarmReceiver;

import java.lang.ref.WeakReference;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import new_ui.AskPermissionActivity;
import new_ui.BaseActivity;

public class SplashActivityV3 extends BaseActivity implements BannerAdListener {

	/**
	 * Set when the first-time 10 s timeout reveals the start button.
	 */
	private boolean bannerShown;
	private CheckBox checkBox;
	/**
	 * Guards openDashboard so the fallback, the ad callbacks and the start button together start
	 * at most one next screen and finish the splash once.
	 */
	private boolean isLaunched = false;
	/**
	 * Set after the banner outcome (loaded, failed or not shown) has passed its 1.5 s delay; both
	 * this and isFulladsLoaded must be true before the splash moves on or shows its button by
	 * itself.
	 */
	private boolean isBannerLoaded = false;
	/**
	 * Set by onFullAdsLoaded on a cached or a failed full ad alike, so an ad failure never blocks
	 * the splash.
	 */
	private boolean isFulladsLoaded = false;
	/**
	 * Holds runnableForBanner, posted only for first-time users; it is kept apart from mHandler so
	 * each timeout can be cancelled on its own.
	 */
	private Handler handler = null;
	/**
	 * Fallback target for the 10 s timeout set for returning users. openDashboard ignores repeat
	 * calls, so a late timeout is harmless.
	 */
	private Runnable runnable = () -> openDashboard();
	private LaunchPreference mPreference;
	private Handler mHandler;
	private RelativeLayout relativeLayout;
	/**
	 * First-time timeout: after 10 s it reveals the start button unless the user is a returning
	 * one with accepted conditions and both loads are done, a case the load callbacks already
	 * handle.
	 */
	private Runnable runnableForBanner = new Runnable() {
		public void run() {
			DriverManager.println("SplashActivity.openDashboardThroughBannerLoaded 001 auto visible");
			if (SplashActivityV3.this.mPreference.isFirstTime() || !SplashActivityV3.this.isFulladsLoaded || !SplashActivityV3.this.isBannerLoaded || !SplashActivityV3.this.conditionsAccepted()) {
				SplashActivityV3.this.bannerShown = true;
				SplashActivityV3.this.relativeLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * With the boolean PARAM_FROM extra set, target is ignored and MainActivityV2 opens with
	 * click_value fixed to CDO and the Calldorado parameter forwarded. Otherwise target opens,
	 * with click data passed on only when both click_type and click_value are present, and any
	 * exception retries target with only the Launch ad type.
	 */
	private void launchActivity(Class<?> target) {
		Intent intent = getIntent();
		String clickType = intent.getStringExtra("click_type");
		String clickValue = intent.getStringExtra("click_value");
		String paramFromCallDorado = intent.getStringExtra("PARAM_FROM_CALL_DORADO");
		boolean paramFrom = intent.getBooleanExtra("PARAM_FROM", false);
		if (paramFrom) {
			startActivity(new Intent(this, MainActivityV2.class)
					.putExtra("PARAM_FROM", paramFrom)
					.putExtra("click_value", "CDO")
					.putExtra("PARAM_FROM_CALL_DORADO", paramFromCallDorado));
		} else {
			String packageName = intent.getStringExtra("PackageName");
			System.out.println("alex 123 SplashActivityV3.appLaunch " + clickType + " " + clickValue + " " + packageName);
			try {
				if (clickType == null || clickValue == null) {
					startActivity(new Intent(SplashActivityV3.this, target).putExtra("full_ads_type", "Launch"));
				} else {
					launchWithClickData(target, clickType, clickValue, packageName);
				}
			} catch (Exception e) {
				startActivity(new Intent(SplashActivityV3.this, target).putExtra("full_ads_type", "Launch"));
			}
		}
	}

	/**
	 * True only when the map from Calldorado.f holds true for both EULA and PRIVACY_POLICY; one
	 * refused condition keeps the start-button path in play.
	 */
	private boolean conditionsAccepted() {
		Map<Calldorado.Condition, Boolean> conditions = Calldorado.f(this);
		boolean eulaAccepted = conditions.get(Calldorado.Condition.EULA).booleanValue();
		boolean privacyAccepted = conditions.get(Calldorado.Condition.PRIVACY_POLICY).booleanValue();

		return eulaAccepted && privacyAccepted;
	}

	/**
	 * The first call starts TransLaunchFullAdsActivity when launch ads should show, otherwise
	 * AskPermissionActivity, then finishes the splash; later calls do nothing.
	 */
	private void openDashboard() {
		System.out.println("1241 app launch logs " + isLaunched);
		if (!isLaunched) {
			isLaunched = true;
			launchActivity((mPreference.shouldShowLaunchAds()) ? TransLaunchFullAdsActivity.class : AskPermissionActivity.class);
			finish();
		}
	}

	/**
	 * Forwards the click extras and package name unchanged and tags the start with the Launch ad
	 * type.
	 */
	private void launchWithClickData(Class<?> cls, String click_type, String click_value, String packageName) {
		startActivity(new Intent(SplashActivityV3.this, cls)
				.putExtra("click_type", click_type)
				.putExtra("click_value", click_value)
				.putExtra("PackageName", packageName)
				.putExtra("full_ads_type", "Launch"));
	}

	/**
	 * Called on banner success and on banner failure alike, and when no banner is shown, so a failed
	 * or missing banner still counts as loaded. The 1.5 s delay keeps the splash up a little before
	 * it acts.
	 */
	private void openDashboardThroughBannerLoaded() {
		System.out.println("SplashActivityV3.openDashboardThroughBannerLoaded");
		new Handler().postDelayed(new Runnable() {
			public void run() {
				SplashActivityV3.this.isBannerLoaded = true;
				// First-time or unaccepted user: if the full ad has already settled, show the
				// start button now and drop the pending 10 s timeout so it cannot fire later.
				if ((SplashActivityV3.this.mPreference.isFirstTime() || !SplashActivityV3.this.conditionsAccepted()) && SplashActivityV3.this.isFulladsLoaded) {
					SplashActivityV3.this.relativeLayout.setVisibility(View.VISIBLE);
					try {
						if (SplashActivityV3.this.handler != null) {
							SplashActivityV3.this.handler.removeCallbacks(SplashActivityV3.this.runnableForBanner);
						}
					} catch (Exception e) {
						DriverManager.println("exception splash 1 $e");
					}
				}
				System.out.println("SplashActivityV3.mPreference.isFirsttime() : " + SplashActivityV3.this.mPreference.isFirstTime() + ", isFulladsLoaded: " + SplashActivityV3.this.isFulladsLoaded);
				// Returning user with conditions accepted and ads ready: proceed and cancel the 10 s
				// fallback.
				if (!SplashActivityV3.this.mPreference.isFirstTime() && SplashActivityV3.this.conditionsAccepted() && SplashActivityV3.this.isFulladsLoaded) {
					SplashActivityV3.this.openDashboard();
					try {
						if (SplashActivityV3.this.mHandler != null) {
							SplashActivityV3.this.mHandler.removeCallbacks(SplashActivityV3.this.runnable);
						}
					} catch (Exception e) {
						DriverManager.println("exception splash 1 $e");
					}
				}
			}
		}, 1500);
	}

	/**
	 * Used by onFullAdsLoaded when the banner step finished first, so whichever signal arrives
	 * last does the launch. For example, a banner that loads at 0.4 s has its delayed step run at
	 * 1.9 s; a full ad settling at 3 s launches from here, while one settling at 1 s lets the
	 * delayed step launch at 1.9 s.
	 */
	private void cancelTimeoutAndProceed() {
		openDashboard();
		try {
			if (this.mHandler != null) {
				this.mHandler.removeCallbacks(this.runnable);
			}
		} catch (Exception e) {
			DriverManager.println("exception splash 1 $e");
		}
	}

	/**
	 * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the alarm is
	 * registered only once across launches. The RTC alarm first fires 120000 ms (2 minutes) from
	 * now, then every 2 minutes, and does not wake the device.
	 */
	private void setAlarm() {
		Intent intent = new Intent(this, AlarmReceiver.class);
		boolean alarmSet = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_NO_CREATE) != null;
		System.out.println("SplashActivityV3.setAlarm " + alarmSet);
		if (!alarmSet) {
			PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, intent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 120000, 120000, broadcast);
			}
		}
	}

	/**
	 * Splits installed packages into updated system apps and user-installed apps and stores both
	 * lists through AppPreferences. The weak reference lets the activity be collected during the
	 * scan, in which case empty lists are saved.
	 */
	private static class LoadInstalledAppsTask extends AsyncTask<Void, Void, Void> {

		private final WeakReference<SplashActivityV3> activityReference;
		private ArrayList<String> downloadedApps;
		private ArrayList<String> systemApps;
		private AppPreferences helper;

		private LoadInstalledAppsTask(SplashActivityV3 activity) {
			activityReference = new WeakReference<>(activity);
			downloadedApps = new ArrayList<>();
			systemApps = new ArrayList<>();
			helper = new AppPreferences(activity);
		}

		@Override
		protected Void doInBackground(Void... voids) {
			SplashActivityV3 activity = activityReference.get();
			if (activity == null) return null;

			PackageManager packageManager = activity.getPackageManager();
			if (packageManager == null) return null;

			List<ApplicationInfo> applications = packageManager.getInstalledApplications(0);
			for (ApplicationInfo applicationInfo : applications) {
				int flags = applicationInfo.flags;

				// updated system apps are listed as system apps, untouched system apps are skipped
				if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
					systemApps.add(applicationInfo.packageName);
				} else if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					continue;
				} else {
					downloadedApps.add(applicationInfo.packageName);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after the scan; helper was built in the constructor, so
			// saving no longer needs the activity.
			super.onPostExecute(result);
			helper.saveSystemApps(systemApps);
			helper.saveDownloadApps(downloadedApps);
		}
	}

	/**
	 * Records both conditions as accepted; it is called only from the start button when the
	 * checkbox is ticked.
	 */
	private void acceptDefaultConditions() {
		HashMap<Calldorado.Condition, Boolean> hashMap = new HashMap<>();
		hashMap.put(Calldorado.Condition.EULA, Boolean.TRUE);
		hashMap.put(Calldorado.Condition.PRIVACY_POLICY, Boolean.TRUE);
		Calldorado.a(this, hashMap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_firebase);
		// A launch into an existing task closes at once, so only a task root runs the splash flow.
		if (!isTaskRoot()) {
			finish();
			return;
		}
		isLaunched = false;

		ImageView iv = findViewById(R.id.logo);
		checkBox = findViewById(com.appnext.R.id.checkbox);
		mPreference = new LaunchPreference(this);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_splash);
		relativeLayout = findViewById(R.id.layoutStart);

		// Both outcomes call onFullAdsLoaded, so a failed cache still unblocks the splash.
		AdsManager.getInstance().cacheFullAds(this, new CompletionCallback() {
			@Override
			public void onCacheFullAd() {
				System.out.println("SplashActivityV3.onCacheFullAd");
				onFullAdsLoaded();
			}

			@Override
			public void onCacheFullAdFailed() {
				System.out.println("SplashActivityV3.onCacheFullAdFailed");
				onFullAdsLoaded();
			}
		});
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});
		// setFirstTime(false) runs even when the checkbox is unticked, so a refused tap still ends
		// the first-run state.
		relativeLayout.setOnClickListener(v -> {
			if (checkBox.isChecked()) {
				EventLogger.logEvent(this, "SPLASH_LETSTART_CLCIK");
				// accept and proceed
				acceptDefaultConditions();
				openDashboard();
			} else {
				Toast.makeText(getApplicationContext(), "Please accept privacy policy", Toast.LENGTH_SHORT).show();
			}

			mPreference.setFirstTime(false);

		});
		// Returning user with accepted conditions: hide the start button and arm the 10 s fallback
		// that opens the dashboard if the two signals never both arrive.
		if (!mPreference.isFirstTime() && conditionsAccepted()) {
			findViewById(R.id.logo).setVisibility(View.GONE);
			iv = findViewById(R.id.logo);
			iv.setVisibility(View.VISIBLE);
			iv.setAnimation(animation);
			relativeLayout.setVisibility(View.GONE);
			mHandler = new Handler();
			mHandler.postDelayed(runnable, 10000);

		} else {
			iv.setAnimation(animation);
		}
		AdsUtils adsUtils = new AdsUtils();
		LinearLayout ll_tnc = findViewById(R.id.layout_tnc);
		adsUtils.setupTermsLayout(this, ll_tnc, mPreference.isFirstTime() || !conditionsAccepted());

		// With a banner requested, its listener callbacks drive openDashboardThroughBannerLoaded;
		// with no banner the step is called directly so isBannerLoaded still gets set.
		if (AdsUtils.shouldShowBanner(this)) {
			if (!AdSettings.isProUser(this)) {
				LinearLayout bannerHolder = findViewById(R.id.adsbanner);
				bannerHolder.setVisibility(View.VISIBLE);
				BannerAdLayout bannerLayout = new BannerAdLayout(this, this);
				bannerLayout.addView(AdsManager.getInstance().getBannerAd(this, this));

				bannerHolder.removeAllViews();
				bannerHolder.addView(bannerLayout);
			} else {
				findViewById(R.id.adsbanner).setVisibility(View.GONE);
				openDashboardThroughBannerLoaded();
			}
		} else {
			findViewById(R.id.adsbanner).setVisibility(View.GONE);
			openDashboardThroughBannerLoaded();
		}

		if (AdSettings.isProUser(this)) {
			Calldorado.p(this);
		}
		setAlarm();
		// Only first-time users get the 10 s start-button timeout.
		if (mPreference.isFirstTime()) {
			startTimeout();
		}
		new LoadInstalledAppsTask(this).execute();
	}

	/**
	 * Second readiness signal. Once the banner step has run, it either shows the start button and
	 * cancels the first-time timeout, or, for a returning user with accepted conditions, launches
	 * and cancels the 10 s fallback.
	 */
	void onFullAdsLoaded() {
		isFulladsLoaded = true;
		if ((mPreference.isFirstTime() || !conditionsAccepted()) && isBannerLoaded) {
			relativeLayout.setVisibility(View.VISIBLE);
			try {
				if (handler != null) {
					handler.removeCallbacks(runnableForBanner);
				}
			} catch (Exception e) {
				DriverManager.println("exception splash 1 $e");
			}
		}
		if (!mPreference.isFirstTime() && conditionsAccepted() && isBannerLoaded) {
			try {
				cancelTimeoutAndProceed();
			} catch (Exception e) {
				DriverManager.println("exception splash 1 $e");

			}
		}
	}

	void startTimeout() {
		handler = new Handler();
		handler.postDelayed(runnableForBanner, 10000);
	}

	@Override
	public void onBannerAdLoaded() {
		System.out.println("SplashActivityV3.loadandshowBannerAds 02 ");
		openDashboardThroughBannerLoaded();
		Log.d("Splash", "onBannerFailToLoad: 02");
	}

	@Override
	public void onBannerAdFailed() {
		System.out.println("SplashActivityV3.onBannerFailToLoad 01");
		Log.d("Splash", "onBannerFailToLoad: 01");
		openDashboardThroughBannerLoaded();
	}
}
