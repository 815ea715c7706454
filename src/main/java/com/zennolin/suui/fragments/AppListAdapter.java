/*
 * Adapts a list of AppInfo rows for a ListView and mixes native ad rows in with the app rows. The
 * constructor and setApps pad the visible list apps with placeholder entries at the same positions
 * that getItemViewType reports as ad rows. getView then draws an ad at those positions and an app
 * row everywhere else. Two unpadded copies feed the two search paths: search matches substrings
 * against allApps, and the Filter from getFilter matches prefixes against originalApps. Both paths
 * end in setApps, which pads again and redraws. Clicking an app row checks connectivity and opens
 * DownLoadAppDetail for a result with request code 74.
 */
package com.zennolin.suui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennolin.softwareupdate.R;

import app.list.AppInfo;
import app.resources.DrawableIds;
import app.update.versions.AppVersionRepository;

import engine.app.adshandler.AdsManager;
import engine.app.analytics.EventLogger;
import engine.app.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter implements Filterable {

    /**
     * Holds the visible rows, placeholders included. getCount, getItem and getView all index into
     * this list, and setApps replaces it with a new padded copy.
     */
    public List<AppInfo>  apps;
 
    /**
     * Unpadded copy of the constructor's list and the source for getFilter's prefix matching.
     * setApps copies its argument before padding, so passing this list to it leaves this list
     * unpadded.
     */
    public  List<AppInfo>   originalApps ;
 
    /**
     * Unpadded copy used by search. An empty search text restores exactly these rows.
     */
    public List<AppInfo> allApps; 
    /**
     * Sets the action button label, the analytics event logged on click, the "type" extra sent to
     * the detail screen and the argument passed to AppVersionRepository.updateVersionStatus.
     */
    private String listType;
    private Context context;
    /**
     * Written on the Filter's worker thread in performFiltering and handed over as results.values.
     */
    private ArrayList<AppInfo> filteredApps;
    /**
     * Set by search from the match count before padding. AppsPagerAdapter.filterList reads it
     * right after calling search to choose between the list and the empty view. The getFilter path
     * does not update it.
     */
    public boolean noResults;

    /**
     * Each of the three lists is its own ArrayList copy of the argument, so inserting placeholders
     * into apps cannot reach allApps, originalApps or the caller's list.
     */
    public AppListAdapter(Context context, List<AppInfo> apps, String listType ) {
        this.context = context;
        this.apps =  new ArrayList<>(apps);
 
        this.allApps =  new ArrayList<>(apps);
        this.originalApps =   new ArrayList<>(apps);
        this.listType = listType;
        // ad placeholders at position 6 and at every tenth position after 10
        for (int i=0;i<this.apps.size();i++){
            // The loop bound reads the growing size, and each insert shifts later apps down by
            // one, so indices already count the placeholders added so far. For example, 25 apps
            // get a placeholder at 6 (26 rows) and another at 20 (27 rows), and the loop stops at
            // 26 before reaching 30. Six apps or fewer get no placeholder.
            if(i==6){

                this.apps.add(i, createPlaceholderApp());

            }
            else if(i%10 == 0 && i>10){
                this.apps.add(i, createPlaceholderApp());
            }
        }
    }

    /**
     * Builds the filler row stored at ad positions. getView draws an ad for these positions, so
     * the "demo" values are never displayed. search and the filter read allApps and originalApps,
     * which hold no placeholders. The icon is set only when context is non-null.
     */
    private AppInfo createPlaceholderApp() {
        AppInfo app = new AppInfo();
        app.setName("demo");
        app.setDate("demo");
        app.setSizeText("demo");
        app.setPackageName("demo");
        if(context != null){ app.setIcon(context.getResources().getDrawable(DrawableIds.app_icon)); }
        app.setLastModified(1L);
        app.setInstalledVersion("demo");
        return app;
    }

    /**
     * Rebuilds apps from allApps by a case-insensitive substring match in the default locale, and
     * empty text restores every app; setApps then pads the result with the ad rows. searchText and
     * every app name must be non-null.
     */
    public void search(String searchText) {
        // Both sides are lowercased in the default locale and compared with contains, so "ap" and
        // "MAP" both match "Maps". The Filter instead uses startsWith.
        String lowerCaseSearchText = searchText.toLowerCase(Locale.getDefault());

        // Clearing drops the current padded rows, placeholders included, and the list is refilled
        // only from allApps.
        apps.clear();

        if(lowerCaseSearchText.length() == 0) {
            Log.d("search oprtion", "adapter 00>>."+apps.size()+",,,"+allApps.size());
            apps.addAll(allApps);
        }else {
            // Filter based on search text
            for(AppInfo app : allApps) {
                Log.d("search oprtion", "fragment 11>>."+app.getName() );
                if (app.getName().toString().toLowerCase(Locale.getDefault()).contains(lowerCaseSearchText)){
                    Log.d("search oprtion", "fragment 22>>."+app);
                    apps.add(app);
                }

            }

        }

        // The flag reflects the matches before padding. Padding cannot add rows to an empty list
        // because its loop does not run.
        if(apps.size() == 0)
        {
            noResults=true;
        }
        else
        {
            noResults=false;

        }

        // setApps replaces apps with a padded copy of this list and notifies the ListView.
        setApps(apps);
    }

    /**
     * A null result from getActiveNetworkInfo means no active network and yields false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null && ni.isConnected());
    }

    @Override
    public int getCount() {
        // Placeholder rows are counted too, so a list built from 25 apps reports 27.
        return apps.size();
    }

 

    @Override
    public Filter getFilter() {
        // Following the android.widget.Filter contract, performFiltering runs on a background
        // thread and publishResults on the main thread. Each call of getFilter makes a new Filter
        // instance.
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                System.out.println("here is the final 0432 " + constraint);
                FilterResults results = new FilterResults();
                filteredApps = new ArrayList<AppInfo>();
                // Empty or null constraint returns every app of originalApps, which
                // publishResults pads again.
                if (constraint == null || constraint.length() == 0) {
                    System.out.println("here is the final 0432  if ");
                    // No filter implemented we return all the list
                    results.values = originalApps;
                    results.count = originalApps.size();
                }
                else {
                    System.out.println("here is the final 0432  else " + constraint + "  " +apps.size());
                    String prefix = constraint.toString().toLowerCase();
                    for (int i = 0; i < originalApps.size(); i++) {
                        System.out.println("here is the final dummy" + originalApps.size());
                        // Only names that start with the prefix match, so "ma" matches "Maps" but
                        // not "Gmail". Lowercasing here uses the no-argument toLowerCase.
                        if (String.valueOf(originalApps.get(i).getName()).toLowerCase().startsWith(prefix)) {
                            // Copies six fields into a new AppInfo. The installed version, update
                            // status and fetching flag stay as a new AppInfo has them, and getView
                            // sets the status again for each bound row.
                            AppInfo app = new AppInfo();
                            app.setName(originalApps.get(i).getName());
                            app.setSizeText(originalApps.get(i).getSizeText());
                            app.setLastModified(originalApps.get(i).getLastModified());
                            app.setDate(originalApps.get(i).getDate());
                            app.setPackageName(originalApps.get(i).getPackageName());
                            app.setIcon(originalApps.get(i).getIcon());

                            filteredApps.add(app);
                            System.out.println("here is the final data " + filteredApps.size());
                            // count and values are set only once a match is found. With no match
                            // they keep the FilterResults defaults of 0 and null, which
                            // publishResults treats as empty.
                            results.count = filteredApps.size();
                            results.values = filteredApps;
                        }
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                System.out.println("constraint "+constraint);
                System.out.println("here if the final result value " + results.values);
                System.out.println("here is final  result count " + results.count);
                System.out.println("here is the final count " + results.count);

                // An empty constraint over an empty originalApps still takes the else branch,
                // because values is then the non-null list even though count is 0.
                if(results.values == null && results.count <= 0){
                    // show empty text or something
                    Toast.makeText(context,"No Apps Found!",Toast.LENGTH_LONG).show();
                    AppsBottomSheetFragment.noResultsView.setVisibility(View.VISIBLE);
                    apps.clear();
                    notifyDataSetChanged();
                    System.out.println("here is the final count array " + apps.size());
                }
                else {
                    // The cast holds because both possible sources are ArrayLists. setApps copies
                    // before padding, so the originalApps list that an empty constraint hands back
                    // stays unpadded.
                    apps = (ArrayList<AppInfo>) results.values;
                    // setApps pads this request's list with placeholders and redraws the list.
                    setApps(apps);
                    AppsBottomSheetFragment.noResultsView.setVisibility(View.GONE);
                }

            }
        };
        return filter;
    }


    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView recycle ad rows and app rows separately, so a
        // convertView passed in for type 1 is an app row that carries an AppViewHolder tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the padding positions in setApps. Positions 6, 20, 30 and 40 are ads,
        // while 10 is an app row because of the strict > 10, and 25 is an app row.
        if((position % 10) == 0 && position >10) {
            return 0;
        }
        else if(position == 6)
        {
            return 0;
        }

        else{
            return 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;

        final AppViewHolder holder;
        int type = getItemViewType(position);

        if (type == 1){
            System.out.println("checking viewType List");
            // reuse views
            if (convertView == null) {
                holder = new AppViewHolder();
                // inflate the layout
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.updatedownloadedapplistviews, parent, false);
                holder.icon = convertView.findViewById(R.id.iconList);
                holder.appName = convertView.findViewById(R.id.listViewAppDisplay);
                holder.apkSize = convertView.findViewById(R.id.listViewApkSize);
                holder.installDate = convertView.findViewById(R.id.listViewInstallationDate);
                holder.actionButton = convertView.findViewById(R.id.listViewClickUpdate);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.clickLayout = convertView.findViewById(R.id.holeLayoutClick);
                // store the holder with the view.
                convertView.setTag(holder);
            } else {
                // just update the view
                holder = (AppViewHolder) convertView.getTag();
            }
            // For a position at or beyond apps.size() the view is returned without any binding.
            if(position < apps.size()) {
                final AppPreferences appPreferences = new AppPreferences(context);
                // A non-empty status string ends the row's fetching state and is stored on the
                // AppInfo. An empty string leaves both unchanged.
                String versionStatus = AppVersionRepository.INSTANCE.updateVersionStatus(apps.get(position).getPackageName(), listType, position);
                AppLogger.log("DownloadedAdapter", apps.get(position).getPackageName() + " " + versionStatus);
                if (!versionStatus.equals("")) {
                    apps.get(position).setFetching(false);
                    apps.get(position).setUpdateStatus(versionStatus);
                    if(listType.equals("DL_Update_Found") && versionStatus.equals("Varies with device")){
                        if(versionStatus.equals(apps.get(position).getInstalledVersion())) {

                        }
                    }
                }
                boolean fetching = AppVersionRepository.INSTANCE.isLoading();
                boolean isChecked = appPreferences.isChecked();
                System.out.println("adapter 112 " + isChecked);
                // Each branch sets both views because a recycled row keeps whatever visibility its
                // previous position left. The spinner shows while the repository as a whole is
                // loading or while this row is fetching.
                if (fetching || apps.get(position).isFetching()) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                    System.out.println("adapter 11 " + apps.get(position).isFetching());
                }

                else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    System.out.println("adapter 12 " + apps.get(position).isFetching());
                }
                holder.icon.setImageDrawable(apps.get(position).getIcon());
                holder.appName.setText(apps.get(position).getName());
                holder.apkSize.setText("Size : "+apps.get(position).getSizeText());
                holder.installDate.setText(apps.get(position).getDate());
                System.out.println("DownloadedAppListViewAdapter.getView type" + listType);
                // Only DL_Update_Found, in any letter case, shows "Update". Every other list type,
                // _key_notification included, shows "Check".
                if (listType.equalsIgnoreCase("DL_Update_Found")) {
                    System.out.println("here is button text change " + listType);
                    holder.actionButton.setText("Update");

                } else if (listType.equalsIgnoreCase("_key_notification")) {
                    System.out.println("here is button text change " + listType);
                    holder.actionButton.setText("Check");
                } else {
                    holder.actionButton.setText("Check");
                }
                // Listeners are set again on every bind, so a recycled row opens the package for
                // its current position, read from apps at click time.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listType.equalsIgnoreCase("Downloaded_Apps")) {
                            System.out.println("DownloadedAppListViewAdapter.onClick Download1");
                            EventLogger.logEvent(context, "Downloaded_Apps_AppList_click");
                        } else if (listType.equalsIgnoreCase("System Apps")) {
                            System.out.println("DownloadedAppListViewAdapter.onClick Syatem1");
                            EventLogger.logEvent(context, "System_Apps_AppList_click");
                        } else if (listType.equalsIgnoreCase("DL_Update_Found")) {
                            EventLogger.logEvent(context, "All_Pending_Update_App_List_click");
                        }

                        if (isNetworkConnected()) {


                            // Request code 74 is the one AppsBottomSheetFragment.onActivityResult
                            // checks. context must be an Activity for this cast.
                            Intent i = new Intent(context, DownLoadAppDetail.class);
                            i.putExtra("PackageName", apps.get(position).getPackageName());
                            i.putExtra("type", listType);
                            System.out.println("package name is here "+apps.get(position).getPackageName());
                            ((Activity) context).startActivityForResult(i, 74);
                        } else {
                            Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // A tap on the whole row does what the button does and also calls closeNavigation
                // before starting the detail screen. The button path skips that broadcast.
                holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (listType.equalsIgnoreCase("Downloaded_Apps")) {
                            System.out.println("DownloadedAppListViewAdapter.onClick Download");
                            EventLogger.logEvent(context, "Downloaded_Apps_AppList_click");
                        } else if (listType.equalsIgnoreCase("System Apps")) {
                            System.out.println("DownloadedAppListViewAdapter.onClick Syatem");
                            EventLogger.logEvent(context, "System_Apps_AppList_click");
                        } else if (listType.equalsIgnoreCase("DL_Update_Found")) {
                            EventLogger.logEvent(context, "All_Pending_Update_App_List_click");
                        }

                        if (isNetworkConnected()) {


                            closeNavigation();
                            Intent i = new Intent(context, DownLoadAppDetail.class);
                            i.putExtra("PackageName", apps.get(position).getPackageName());
                            i.putExtra("type", listType);
                            System.out.println("package name is here "+apps.get(position).getPackageName());
                            ((Activity) context).startActivityForResult(i, 74);
                        } else {
                            Toast.makeText(context, R.string.internetConnetion, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }


        }

        else {
            // A new ad view is inflated on every bind and convertView is not reused for ad rows.
            // The returned view is the FrameLayout, which has no parent yet.
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_native_ads, null, false);
            LinearLayout nativeLayoutContainer = frameLayout.findViewById(R.id.ll_banner_native_layout);
            nativeLayoutContainer.setGravity(Gravity.CENTER);
            // The ad view comes from the AdsManager singleton, which takes an Activity, so context
            // is cast here as well. The view is centred in the container.
            nativeLayoutContainer.addView(AdsManager.getInstance().getNativeAd((Activity) context));
            convertView = frameLayout;
        }

        return convertView;
    }

    /**
     * Holds the seven child views of an app row and is stored as the row's tag, so reused rows
     * skip findViewById.
     */
    private class AppViewHolder {

        private ImageView icon;
        private TextView appName;
        private TextView apkSize;
        private TextView installDate;
        private Button actionButton;
        private ProgressBar progressBar;
        private RelativeLayout clickLayout;

    }

    /**
     * Sends the action "navigation_close" with close=true through LocalBroadcastManager. Only
     * receivers registered with that manager in this process get it, and delivery is posted to the
     * main thread rather than done before the method returns.
     */
    public void closeNavigation() {
        LocalBroadcastManager manager;
        Intent intent;
        intent = new Intent("navigation_close");
        intent.putExtra("close", true);
        manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);

    }



    /**
     * Copies the argument, so the caller's list is never padded, then inserts placeholders by the
     * constructor's rule. For example, 12 apps give 13 rows with an ad at 6, and 21 apps give 23
     * rows with ads at 6 and 20. The argument should be unpadded, as search and publishResults
     * pass it, or placeholders would be inserted a second time.
     */
    public void setApps(List<AppInfo> apps) {
        this.apps = new ArrayList<>(apps);
        for (int i=0;i<this.apps.size();i++){
            if(i==6){

                this.apps.add(i, createPlaceholderApp());

            }
            else if(i%10 == 0 && i>10){
                this.apps.add(i, createPlaceholderApp());
            }
        }
        // Makes the ListView ask for getCount again and rebind its visible rows.
        notifyDataSetChanged();
    }
}
