/*
 * Hosts a ViewPager whose single page is the TentativeFragment held by AppsPagerAdapter. Search,
 * sort-sheet and hide calls are forwarded to that fragment when it is the current page. The
 * adapter is built in onViewCreated and rebuilt by refreshList when the detail screen returns with
 * request code 74, so the forwarding methods need onViewCreated to have run first. The static
 * noResultsView is shared with AppListAdapter's filter, which shows and hides it.
 */
package com.zennolin.suui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import engine.app.adshandler.AdsManager;

import app.list.AppInfo;
import com.zennolin.softwareupdate.R;

import java.util.List;

public class AppsBottomSheetFragment extends PlaceholderFragment  implements View.OnClickListener {

    /**
     * Because it is static, one view is shared by every instance, and
     * AppListAdapter.publishResults reaches it without holding a reference to this fragment.
     */
    public static TextView noResultsView;
    private ViewPager pager;

    public AppsPagerAdapter pagerAdapter;
    private String listType;
    private List<AppInfo> apps;

    public void hideSortSheet() {
        // pager and pagerAdapter are assigned in onViewCreated, so calling this earlier throws
        // NullPointerException.
        if(pagerAdapter.getItem(pager.getCurrentItem()) instanceof TentativeFragment) {
            pagerAdapter.hideSortSheet();
        }
    }

    public int getSheetState(){
        if(pagerAdapter.getItem(pager.getCurrentItem()) instanceof TentativeFragment) {
            return pagerAdapter.getSheetState();
        }

        // The hidden state is the fallback when the current page is not a TentativeFragment.
        return BottomSheetBehavior.STATE_HIDDEN;
    }
    public void setListType(String listType){
       this.listType = listType;
    }

    /**
     * listType is kept in a plain field set through setListType, not in the fragment's arguments
     * Bundle.
     */
    public static AppsBottomSheetFragment newInstance(String listType) {
        AppsBottomSheetFragment fragment = new AppsBottomSheetFragment();
        fragment.setListType(listType);
        return fragment;
    }
    public void refreshList (){
        // A fresh adapter creates a new TentativeFragment, which rebuilds the page; search, sort
        // and reset then act on it.
        pagerAdapter = new AppsPagerAdapter(getActivity().getSupportFragmentManager(), listType, 1, apps);
        Log.d("ABC", "refreshList: 2"+(apps != null ? apps.size() : 0));
        // Setting a new adapter replaces the page, so the previous TentativeFragment and its list
        // are dropped.
        pager.setAdapter(pagerAdapter);
    }


    public void searchCurrent(String charSequence) {

        if(pagerAdapter.getItem(pager.getCurrentItem()) instanceof TentativeFragment) {
            pagerAdapter.filterList(charSequence);
        }

    }

    public void showSortingSheet() {
        Log.d("abc", "sortingSheet: 4");
        Fragment fragment = pagerAdapter.getItem(pager.getCurrentItem());
        if(fragment instanceof TentativeFragment) {
            Log.d("abc", "sortingSheet: 5");
            ((TentativeFragment) fragment).toggleSortSheet();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list refreshes after an uninstall or update result, and after any result other than
        // RESULT_OK, such as backing out. A RESULT_OK without either extra leaves the list as it
        // is.
        if (requestCode == 74) {
            Log.d("TAG", "onActivityResult 11: "+requestCode);
            if (resultCode == Activity.RESULT_OK) {

                if (data != null && data.hasExtra("isUninstalled")) {
                    refreshList();
                } else if (data != null && data.hasExtra("isFromUpdate")) {
                    refreshList();
                }
            } else {
                refreshList();
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_softwareupdate, container, false);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferences appPreferences = new AppPreferences(getContext());



        pager = view.findViewById(R.id.pager);
        // pager is looked up before this check, but the adapter is set up only when the fragment
        // is attached to an activity.
        if (getActivity() == null){
            return;
        }
        // The 1 passed here is both the FragmentStatePagerAdapter behavior and, inside
        // AppsPagerAdapter, the page count. That adapter does not use the list argument. The
        // activity's fragment manager is used, not this fragment's child manager.
        pagerAdapter = new AppsPagerAdapter(getActivity().getSupportFragmentManager(), listType, 1, apps);
        pager.setAdapter(pagerAdapter);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        AdsManager.getInstance().loadAds(getActivity(), false);

    }


    @Override
    public void onClick(View v) {

    }


}
