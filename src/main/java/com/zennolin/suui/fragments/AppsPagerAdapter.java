/*
 * Serves one TentativeFragment, made in the constructor, as every page of a ViewPager, and passes
 * sort-sheet calls straight to it. filterList runs AppListAdapter.search and then uses its
 * noResults flag to show either the list or the empty view.
 */
package com.zennolin.suui.fragments;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.list.AppInfo;

import java.util.List;

public class AppsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private int count;
    private TentativeFragment listFragment;

    public AppsPagerAdapter(FragmentManager fm, String listType, int behavior, List<AppInfo> appList) {
        super(fm, behavior);
        // The behavior value doubles as the page count, so passing 1 gives the pager a single
        // page.
        this.count = behavior;
        listFragment = new TentativeFragment();
        listFragment.listType = listType;
    }

    @Override
    public Fragment getItem(int position){
        return listFragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    void hideSortSheet() {
        listFragment.hideSortSheet();
    }
    int getSheetState() {
        return listFragment.getSheetState();
    }

    void filterList(String constraint) {
        // TextUtils.isEmpty is true for null, so a null constraint becomes "" before reaching
        // search, which needs non-null text.
        if(TextUtils.isEmpty(constraint)){
            listFragment.appAdapter.search("");
        }
        else{
            listFragment.appAdapter.search(constraint);
        }
        // listFragment's appAdapter, noAppsView and appList must already exist here, which
        // requires its view to have been created.
        if(listFragment.appAdapter.noResults){
            listFragment.noAppsView.setVisibility(View.VISIBLE);
            listFragment.appList.setVisibility(View.GONE);
        }
        else{
            listFragment.appList.setVisibility(View.VISIBLE);
            listFragment.noAppsView.setVisibility(View.GONE);
        }
    }



}
