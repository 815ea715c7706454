/*
 * Feeds one repository LiveData list, picked by listType, into a ListView through AppListAdapter,
 * and keeps a name-sorted copy in installedApps. For the pending list, each end of the repository
 * fetch splits that copy by server version into fixedApps and variesApps, saves their package
 * names to AppPreferences and writes the counts into the tab titles. The tab listener picks which
 * of the two lists the adapter shows and records that choice in fixedSelected and tabPosition,
 * which the sort methods and the fetch callback read. onViewCreated must run before onResume,
 * which registers the connectivity receiver that onPause unregisters.
 */
package com.zennolin.suui.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.list.AppInfo;
import app.list.ConnectivityReceiver;
import app.update.client.network.NetworkChecker;
import com.zennolin.softwareupdate.R;
import app.update.versions.AppVersionRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows installed apps in two tabs. Tab 0, "Fixed", holds apps whose server version differs from
 * the installed one. Tab 1, "Tentative", holds apps the server reports as "Varies with device". A
 * bottom sheet re-sorts both lists in place. For the "Downloaded_Apps" and "System Apps" list
 * types, tab 0 shows that list of the repository instead.
 */
public class TentativeFragment extends Fragment {

    /** Set by AppsPagerAdapter from the sheet's list type. */
    String listType;

    FirebaseAnalytics analytics;
    /**
     * Picks the list that the sort methods hand back to the adapter: true for fixedApps, false for
     * variesApps. Only the tab listener changes it, and it starts true to match tab 0.
     */
    public boolean fixedSelected = true;
    public ListView appList;
    /**
     * Null until the shown list first emits. The list observer then replaces it with a new adapter
     * on each emission.
     */
    public AppListAdapter appAdapter;
    /**
     * Created in onViewCreated from parentLayout. Every method that reads it assumes onViewCreated
     * has already run.
     */
    private BottomSheetBehavior sortSheet;
    private ConnectivityReceiver connectivityReceiver;
    private TextView tentativeLabel;
    private TextView fixedLabel;
    private String searchText = "";
    private AppCompatTextView pageNameView;
    private AppCompatTextView pendingCountView;
    /**
     * Read from AppPreferences in onViewCreated and only logged there.
     */
    private ArrayList<String> variesNames;
    private ArrayList<String> updateNames;
    private TextView tentativeView;
    private TextView fixedView;
    private RelativeLayout progressContainer;
    public TextView noAppsView;
    private RadioGroup sortOptions;
    private ImageView overlayBackground;
    private RelativeLayout parentLayout;
    private TabLayout tabLayout;
    private ProgressDialog progressDialog = null;
    /**
     * Holds a copy of the latest emission of the shown list, sorted by name. The adapter is built
     * with it, and for the downloaded and system lists fixedApps points at this same object.
     */
    private List<AppInfo> installedApps;
    /**
     * Rebuilt by filterFixedApps, as variesApps is by filterVariesApps. Both start empty and are
     * reordered in place by the sort methods.
     */
    private List<AppInfo> fixedApps;
    private List<AppInfo> variesApps;
    private AppPreferences appPreferences;
    /**
     * Set only through selectTab. The fetch observer reads it to pick the list to show, while
     * fixedSelected tracks the same choice for the sort methods.
     */
    private int tabPosition;
    private RadioButton radioNameAscending;
    private RadioButton radioNameDescending;
    private RadioButton radioIdAscending;
    private RadioButton radioIdDescending;
    private RadioButton radioSizeAscending;
    private RadioButton radioSizeDescending;

    // Collects apps whose server version is known and differs from the installed one.
    private ArrayList<String> filterFixedApps(List<AppInfo> installedAppChecked) {
        // Cleared first, so each end of a fetch rebuilds the list instead of adding duplicates of
        // earlier rows.
        fixedApps.clear();
        ArrayList<String> checkList = new ArrayList<>();

        for (int i = 0; i < installedAppChecked.size(); i++) {
            // The server version is looked up per package, so the two filters make one lookup each
            // per app. For example, installed 1.2 with server 1.3 is kept, while server 1.2 or an
            // empty value is dropped.
            String serverVersion = AppVersionRepository.updateVersionStatus(installedAppChecked.get(i).getPackageName(), "", 0);
            Log.d("SoftwareUpdateActivity", "listFilterFixApps: " + installedAppChecked.get(i).getInstalledVersion() + " available version " + installedAppChecked.get(i).getLatestVersion() + " name " + installedAppChecked.get(i).getName() + "server value " + serverVersion);

            // A row qualifies only when the server value is non-empty, the installed version is
            // non-null and differs from it, and it is not "Varies with device". Empty and
            // device-dependent values never land in this list.
            if (!serverVersion.isEmpty() && installedAppChecked.get(i).getInstalledVersion() != null && !installedAppChecked.get(i).getInstalledVersion().equals(serverVersion) && !serverVersion.equals("Varies with device")) {
                System.out.println("listFilterFixApps: " + installedAppChecked.get(i).getName());
                checkList.add(installedAppChecked.get(i).getPackageName());
                fixedApps.add(installedAppChecked.get(i));
            }

        }

        // Package names come back in the same order as fixedApps, and the caller stores them
        // through saveUpdateApps.
        return checkList;
    }

    // Collects apps whose server version depends on the device.
    private ArrayList<String> filterVariesApps(List<AppInfo> installedAppChecked) {
        // Cleared first for the same reason as in filterFixedApps.
        variesApps.clear();
        ArrayList<String> checkList = new ArrayList<>();

        for (int i = 0; i < installedAppChecked.size(); i++) {
            String serverVersion = AppVersionRepository.updateVersionStatus(installedAppChecked.get(i).getPackageName(), "", 0);
            Log.d("SoftwareUpdateActivity", "listFilterVariesApps: " + installedAppChecked.get(i).getInstalledVersion() + " available version " + installedAppChecked.get(i).getLatestVersion() + " name " + installedAppChecked.get(i).getName() + "server value " + serverVersion);
            // Only an exact, case-sensitive match counts. A row that matches here never reaches
            // fixedApps, because filterFixedApps excludes the same value.
            if (serverVersion.equals("Varies with device")) {
                System.out.println("listFilterVariesApps: " + installedAppChecked.get(i).getName());

                checkList.add(installedAppChecked.get(i).getPackageName());
                variesApps.add(installedAppChecked.get(i));
            }

        }

        return checkList;
    }

    /**
     * Observes the repository's fetching flag for the life of the view. It is called once from
     * onViewCreated, after the shown list's observer, which is the code that creates the
     * appAdapter this callback uses.
     */
    private void observeUpdateStatus() {
        try {
            AppVersionRepository.getFetching().observe(getViewLifecycleOwner(), aBoolean -> {
                // A false value means the fetch has ended. Only then, and for the pending list
                // only, are the two lists rebuilt and their id lists stored, varies first and then
                // fixed.
                if (!aBoolean && !ownList()) {
                    // The sort runs before the filters so that fixedApps and variesApps come out
                    // in name order. The list order is then case-insensitive by compareToIgnoreCase,
                    // for example "apple" before "Banana".
                    Collections.sort(installedApps, (lhs, rhs) -> lhs.getName().toString().compareToIgnoreCase(rhs.getName().toString()));
                    appPreferences.saveVariesApps(filterVariesApps(installedApps));
                    appPreferences.saveUpdateApps(filterFixedApps(installedApps));

                    // Here tabPosition, not fixedSelected, decides which list is shown. The Fixed
                    // title is refreshed only when tab 0 is showing, while the Tentative count on
                    // the line after the if is written either way.
                    if (tabPosition == 0) {
                        appAdapter.setApps(fixedApps);
                        tabLayout.getTabAt(0).setText("Fixed(" + fixedApps.size() + ")");
                    } else {
                        // Any tab position other than 0 shows variesApps.
                        appAdapter.setApps(variesApps);
                    }
                    tabLayout.getTabAt(1).setText("Tentative(" + variesApps.size() + ")");
                }
                // Runs on every emission of the flag, true or false, and for every list type.
                AppVersionRepository.isCheckedForUpdates();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the field tabPosition and colours the two labels, light blue for the chosen one and
     * grey for the other. Any pos other than 0 or 1 changes nothing.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            tabPosition = 0;
            fixedLabel.setTextColor(getResources().getColor(R.color.light_blue));

            tentativeLabel.setTextColor(getResources().getColor(R.color.light_grey));
        } else if (pos == 1) {
            tabPosition = 1;
            tentativeLabel.setTextColor(getResources().getColor(R.color.light_blue));

            fixedLabel.setTextColor(getResources().getColor(R.color.light_grey));
        }

    }

    /**
     * Called from onResume and from each tab change.
     */
    private void updateListVisibility() {
        // One observer per view: the one from an earlier call goes before the new one is added.
        AppVersionRepository.getHasUpdates().removeObservers(getViewLifecycleOwner());
        AppVersionRepository.getHasUpdates().observe(getViewLifecycleOwner(), aBoolean -> {
            // A true value hides the list whether or not the device is online, and false shows it.
            if (aBoolean) {
                if (!new NetworkChecker(getContext()).isOnline()) {
                    appList.setVisibility(View.GONE);
                } else {
                    appList.setVisibility(View.GONE);
                }
            } else {
                appList.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Despite the name, orders both lists by getLastModified, oldest first, then hands the list
     * picked by fixedSelected to the adapter. Long.compare avoids the overflow a subtraction could
     * hit, so 1000 sorts before 2000.
     */
    private void sortByIdAscending() {
        try {
            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    // The ids are compared as numbers. For example 9 sorts before 10.
                    return Long.compare(o1.getLastModified(), o2.getLastModified());
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.compare(o1.getLastModified(), o2.getLastModified());
                }
            });
            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Same as sortByIdAscending with the operands swapped, so the newest getLastModified value
     * comes first: 2000 before 1000.
     */
    private void sortByIdDescending() {
        try {
            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.compare(o2.getLastModified(), o1.getLastModified());
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.compare(o2.getLastModified(), o1.getLastModified());

                }
            });
            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Orders both lists by name, ignoring case. Names are read through toString(), so getName()
     * must not return null for any row. For example, "apple", "Banana" and "cherry" keep that
     * order.
     */
    private void sortByNameAscending() {
        Log.d("Alex test", "Test filterNameAscending in filterNameAscending value: " + this.searchText);
        Log.d("Alex test", "Test filterNameAscending in checkList before sorting: " + fixedApps);
        Log.d("Alex test", "Test filterNameAscending in variesList before sorting: " + variesApps);
        Log.d("Alex test", "Test filterNameAscending in installedAppChecked before sorting: " + this.installedApps);

        try {
            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo lhs, AppInfo rhs) {
                    return lhs.getName().toString().compareToIgnoreCase(rhs.getName().toString());
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo lhs, AppInfo rhs) {
                    return lhs.getName().toString().compareToIgnoreCase(rhs.getName().toString());
                }
            });

            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Swaps the operands of the ascending name comparison, so "Zoom" sorts before "apple".
     */
    private void sortByNameDescending() {
        try {
            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo lhs, AppInfo rhs) {
                    return rhs.getName().toString().compareToIgnoreCase(lhs.getName().toString());
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo lhs, AppInfo rhs) {
                    return rhs.getName().toString().compareToIgnoreCase(lhs.getName().toString());
                }
            });

            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Orders both lists by getSize(), smallest first. Boxing into Long keeps the comparison
     * numeric, so 5000 comes before 12000.
     */
    private void sortBySizeAscending() {

        try {

            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    // Sizes from getSize() are compared numerically. For example 9 sorts before 10.
                    return Long.valueOf(o1.getSize()).compareTo(Long.valueOf(o2.getSize()));
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.valueOf(o1.getSize()).compareTo(Long.valueOf(o2.getSize()));
                }
            });
            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Largest getSize() first. This is the only sort that also calls notifyDataSetChanged after
     * setApps and logs a caught exception.
     */
    private void sortBySizeDescending() {

        try {
            Collections.sort(fixedApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.valueOf(o2.getSize()).compareTo(Long.valueOf(o1.getSize()));
                }
            });
            Collections.sort(variesApps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    return Long.valueOf(o2.getSize()).compareTo(Long.valueOf(o1.getSize()));
                }
            });
            if (fixedSelected) {
                appAdapter.setApps(fixedApps);
            } else {
                appAdapter.setApps(variesApps);
            }
            appAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("TAG", "filterSizeDescending: " + e.getMessage());
        }

    }


    /**
     * Hideable must be true before the hidden state is requested, since BottomSheetBehavior does
     * not hide a sheet that is not hideable. The overlay is hidden along with the sheet, and the
     * six radio listeners repeat these same three steps.
     */
    public void hideSortSheet() {
        sortSheet.setHideable(true);
        sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        overlayBackground.setVisibility(View.GONE);

    }

    /**
     * Opens the sheet from the hidden state, or hides it from collapsed or expanded. In any other
     * state, such as settling or dragging, the sheet is left as it is.
     */
    public void toggleSortSheet() {
        Log.d("abc", "sortingSheet: 1" + sortSheet.getState());
        if (sortSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            Log.d("abc", "sortingSheet: 2");
            overlayBackground.setVisibility(View.VISIBLE);
            // While open, the sheet is neither hideable nor draggable, so a swipe cannot dismiss
            // it.
            sortSheet.setHideable(false);
            sortSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            Log.d("bottomsheet", "sortingSheet: open test 001");
            sortSheet.setDraggable(false);

        } else if (sortSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED || sortSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {

            Log.d("abc", "sortingSheet: 3");
            overlayBackground.setVisibility(View.GONE);
            sortSheet.setHideable(true);
            sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);


        }
        // Keep the sheet fully expanded while it is shown.
        sortSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // setBottomSheetCallback replaces any earlier callback, so repeated toggles do not
                // stack callbacks, and no callback exists before the first toggle. Collapsed and
                // half-expanded snap back to expanded. Hidden is not handled, so the close paths
                // above still reach it.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    sortSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // A drag that does start also turns hideable off, so it cannot end in the
                    // hidden state.
                    sortSheet.setHideable(false);
                    sortSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates the layout; all views are looked up in onViewCreated.
        return inflater.inflate(R.layout.tentative_layout, container, false);

    }

    @Override
    public void onDestroy() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the hasUpdates observer each time the fragment resumes.
        updateListVisibility();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // connectivityReceiver is created in onViewCreated, which runs before the first onResume.
        getContext().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered again by onResume.
        getContext().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fixedView = view.findViewById(R.id.fixed_view);
        tentativeView = view.findViewById(R.id.tentative_view);

        progressContainer = view.findViewById(R.id.progress_container);

        // Built before the list observers, because the fetch observer saves its package lists
        // through it.
        appPreferences = new AppPreferences(getContext());

        sortOptions = view.findViewById(R.id.radioGroup);
        radioNameAscending = view.findViewById(R.id.radioButton1);
        radioNameDescending = view.findViewById(R.id.radioButton2);
        radioIdAscending = view.findViewById(R.id.radioButton3);
        radioIdDescending = view.findViewById(R.id.radioButton4);
        radioSizeAscending = view.findViewById(R.id.radioButton5);
        radioSizeDescending = view.findViewById(R.id.radioButton6);

        tabLayout = view.findViewById(R.id.tab_layout);
        overlayBackground = view.findViewById(R.id.overlay_bg);
        parentLayout = view.findViewById(R.id.parent_layout);

        // Setting a click listener makes the overlay clickable, so taps on it are consumed and do
        // not reach the views beneath it while the sheet is open.
        overlayBackground.setOnClickListener(view1 -> {

        });

        // BottomSheetBehavior.from needs parentLayout to be a child of a CoordinatorLayout that
        // carries a bottom sheet behavior.
        sortSheet = BottomSheetBehavior.from(parentLayout);
        sortSheet.setHideable(true);
        sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Fresh lists are made each time the view is created. For the downloaded and system lists,
        // fixedApps is replaced further down.
        fixedApps = new ArrayList<>();
        variesApps = new ArrayList<>();
        System.out.println("TentativeFragment.onViewCreated hello test>>> " + appPreferences.isFromCdo());
        // The progress view stays up until the shown list emits a non-empty list. An empty
        // emission leaves it visible.
        progressContainer.setVisibility(View.VISIBLE);
        // Creates an empty LiveData when none exists, so the pending list always has a target.
        // The downloaded and system lists exist once a load has run.
        if (AppVersionRepository.getAllAppsData() == null) {
            AppVersionRepository.setAllAppsData(new MutableLiveData<>());
        }
        // For example, listType "System Apps" picks the system list, while null or any other value
        // picks the pending list through getAllAppsData.
        MutableLiveData<ArrayList<AppInfo>> shownAppsData = "Downloaded_Apps".equals(listType) ? AppVersionRepository.getDownloadedAppsData()
                : "System Apps".equals(listType) ? AppVersionRepository.getSystemAppsData() : AppVersionRepository.getAllAppsData();
        // A null downloaded or system LiveData registers no observer, so the list stays empty and
        // the progress view stays shown.
        if (shownAppsData != null) {
            Log.d("TAG", "onViewCreated:  009 ");
            // LiveData delivers only once the view lifecycle has started, which is after
            // onViewCreated returns. So installedApps and appList, assigned further down, are
            // already set when this runs.
            shownAppsData.observe(getViewLifecycleOwner(), installedApp -> {
                Log.d("TAG", "onViewCreated: " + installedApp.size());
                Log.d("TAG", "onViewCreated: InstallApp " + installedApps.size());
                // Copied into the existing list rather than replacing it, so fixedApps keeps
                // pointing at the same object for the downloaded and system lists.
                installedApps.clear();
                installedApps.addAll(installedApp);
                Collections.sort(installedApps, (lhs, rhs) -> lhs.getName().toString().compareToIgnoreCase(rhs.getName().toString()));
                // A new adapter is built on each emission, and the pending list passes
                // "DL_Update_Found" as its type. The tab choice is not reapplied, so the adapter
                // starts on installedApps until the tab listener or the fetch observer swaps the
                // list.
                appAdapter = new AppListAdapter(getContext(), installedApps, ownList() ? listType : "DL_Update_Found");
                appList.setAdapter(appAdapter);
                Log.d("TAG", "onViewCreated: InstallApp1 " + installedApps.size());
                Log.d("ABC", "onViewCreated: 3" + installedApps.size());
                if (installedApp.size() > 0) {
                    progressContainer.setVisibility(View.GONE);
                }
                Log.d("sudate", "pending count " + installedApp.size());
            });
        }
        // Registered for every list type, but its callback skips the filtering for the downloaded
        // and system lists.
        observeUpdateStatus();

        radioNameAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A click on a button that is already checked also passes this check, so choosing
                // the same sort again re-sorts the lists and closes the sheet.
                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    Log.d("efg", "onClick: jkl");
                    sortByNameAscending();
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });
        radioNameDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("def", "onClick: abc");
                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    sortByNameDescending();
                    Log.d("des", "onClick: name");
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });
        radioIdAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    sortByIdAscending();
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });
        radioIdDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    sortByIdDescending();
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });
        radioSizeAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    sortBySizeAscending();
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });
        radioSizeDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean checked = ((RadioButton) view).isChecked();
                if (checked) {
                    sortBySizeDescending();
                    sortSheet.setHideable(true);
                    sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    overlayBackground.setVisibility(View.GONE);
                }
            }
        });


        sortSheet.setHideable(true);
        sortSheet.setState(BottomSheetBehavior.STATE_HIDDEN);


        System.out.println("here is the value " + searchText);

        appList = view.findViewById(R.id.listdownloadedapp);
        // The same TextView is also stored in the static field
        // AppsBottomSheetFragment.noResultsView, which each new view of this fragment overwrites.
        noAppsView = AppsBottomSheetFragment.noResultsView = view.findViewById(R.id.noapps);
        fixedLabel = view.findViewById(R.id.fixed_name);
        tentativeLabel = view.findViewById(R.id.tentative_name);

        pendingCountView = view.findViewById(R.id.pending_count);
        pageNameView = view.findViewById(R.id.page_name);

        updateNames = new ArrayList<>();
        variesNames = new ArrayList<>();

        // Created here, before onResume registers it.
        connectivityReceiver = new ConnectivityReceiver();

        variesNames.clear();
        updateNames.clear();

        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "TentativeFragment", "TentativeFragment");
        installedApps = new ArrayList<>();
        if (ownList()) {
            // The shown list takes the Fixed list's place, so the sorts order it.
            fixedApps = installedApps;
        }

        // These replace the lists created and cleared just above.
        variesNames = appPreferences.getVariesApps();
        Log.d("sanvsgha", "00 ahvhxn =" + variesNames.size());

        updateNames = appPreferences.getPendingApps();
        Log.d("sanvsgha", "11 ahvhxn =" + updateNames.size());
        // The first colour is for unselected tab text, the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.lines_color), getResources().getColor(R.color.light_blue));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // This local variable shadows the field. selectTab is what updates the field that
                // the fetch observer reads.
                int tabPosition = tab.getPosition();
                if (tabPosition == 0) {
                    // fixedSelected and tabPosition are set together here, so the sort methods and
                    // the fetch observer agree on the shown list.
                    fixedSelected = true;
                    selectTab(0);
                    fixedLabel.setSelected(true);
                    tentativeLabel.setSelected(false);
                    // appAdapter is null until the shown list first emits, so a tab change before
                    // then only updates the labels and titles.
                    if (appAdapter != null) {
                        appAdapter.setApps(fixedApps);
                    }
                    // For the pending list, fixedApps stays empty until the first fetch ends, so
                    // the title reads Fixed(0) until then.
                    tab.setText("Fixed(" + fixedApps.size() + ")");
                    if (appAdapter != null) {
                        appAdapter.notifyDataSetChanged();
                    }
                    updateListVisibility();
                } else if (tabPosition == 1) {
                    fixedSelected = false;
                    selectTab(1);
                    fixedLabel.setSelected(false);
                    tentativeLabel.setSelected(true);
                    if (appAdapter != null) {
                        appAdapter.setApps(variesApps);
                    }

                    tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).setText("Tentative(" + variesApps.size() + ")");

                    tab.setText("Tentative(" + variesApps.size() + ")");
                    if (appAdapter != null) {
                        appAdapter.notifyDataSetChanged();
                    }
                    updateListVisibility();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        sortOptions.setOnClickListener(view12 -> {

        });
    }


    /** True for the downloaded and system lists, false for the pending updates. */
    private boolean ownList() {
        // A null listType gives false, so the fragment then shows the pending list.
        return "Downloaded_Apps".equals(listType) || "System Apps".equals(listType);
    }

    /**
     * Returns a BottomSheetBehavior state constant such as STATE_HIDDEN. It is valid only after
     * onViewCreated has created sortSheet.
     */
    public int getSheetState() {
        Log.d("TentiveFragment@@", "" + sortSheet.getState());
        return sortSheet.getState();
    }
}
