/*
 * Persists settings and package-name lists in the default SharedPreferences. Each setter writes
 * through the single editor made in the constructor and commits synchronously before returning.
 * Each getter reads with a fixed default for a missing key. A list is saved as one string key per
 * index plus a count key, and the matching getter reads back exactly that many entries.
 */
package com.zennolin.suui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class AppPreferences {
    /**
     * Each AppPreferences instance holds its own editor, and all instances work over the same
     * default preferences.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public void setPrivacyPolicyPrompt(boolean promptSet) {
        editor.putBoolean("PRIVACY_POLICY_PROMPT", promptSet);
        // commit writes to storage on the calling thread and returns a success flag that is not
        // checked here.
        editor.commit();
    }

    public boolean getPrivacyPolicyPrompt() {
        boolean promptSet = prefs.getBoolean("PRIVACY_POLICY_PROMPT", false);
        editor.commit();
        return promptSet;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public void setScanPrompt(Boolean dialog){
        editor.putBoolean("scan_prompt",dialog);
        editor.commit();

    }
    public Boolean getScanPrompt(){
        return prefs.getBoolean("scan_prompt",false);
    }


    public Boolean getBackPress(){
        return prefs.getBoolean("BackPress",false);
    }

    public void setTime(long time){
        editor.putLong("time_key", time);
        editor.commit();
    }
    public long getTime(){
        // The default is 24*60*60*1000*2, the number of milliseconds in two days. It is computed
        // as the int 172800000, which fits without overflow and widens to long.
        return prefs.getLong("time_key",24*60*60*1000*2);
    }

    public void setNotification(long time){
        editor.putLong("notification", time);
        editor.commit();
    }
    public long getNotification(){
        return prefs.getLong("notification",0);
    }
    public void setPhoneUseChecked(boolean dialog){
        editor.putBoolean("key_phone_use_checked",dialog);
        editor.commit();

    }

    public boolean isPhoneUseChecked(){
        // A missing key reads as true, so this stays checked until it is explicitly set to false.
        return prefs.getBoolean("key_phone_use_checked",true);
    }

    public void setChecked(boolean dialog){
        editor.putBoolean("key_checked",dialog);
        editor.commit();

    }

    public boolean isChecked(){
        // Like isPhoneUseChecked, a missing key reads as true.
        return prefs.getBoolean("key_checked",true);
    }

    public void setPhoneUsageTimer(int dialog) {
        editor.putInt("phone_usage_timer", dialog);
        editor.commit();
    }

    public int getPhoneUsageTimer(){
        return prefs.getInt("phone_usage_timer",2);
    }

    public void setFromCdo(boolean dialog){
        editor.putBoolean("from_cdo",dialog);
        editor.commit();
    }
    public boolean isFromCdo(){
        return prefs.getBoolean("from_cdo",false);
    }

    public void setDialogCheck(boolean check){
        editor.putBoolean("dialog_check",check);
        editor.commit();
    }
    public void setSelected(int selected){
        editor.putInt("key_selected",selected);
        editor.commit();
    }

    public int getSelected(){
        return prefs.getInt("key_selected",1);
    }

    public void setAppName(String appName){
        editor.putString("_app_name",appName);
        editor.commit();
    }

    /**
     * For example, saving ["a","b","c"] writes val_system0 to val_system2 and sets key_system to
     * 3. A later save of ["x"] overwrites val_system0 and sets key_system to 1. val_system1 and
     * val_system2 stay stored but are not read, because the getter stops at the count.
     */
    public void saveSystemApps(ArrayList<String> packageNames){
        for(int i=0;i<packageNames.size();i++){
            editor.putString("val_system"+i, packageNames.get(i));
        }
        editor.putInt("key_system", packageNames.size());
        editor.commit();
    }
    /**
     * Uses the same layout as saveSystemApps with prefix val_update and count key
     * key_update_array. The entries and the count go out in one commit.
     */
    public void saveUpdateApps(ArrayList<String> packageNames){
        for(int i=0;i<packageNames.size();i++){
            editor.putString("val_update"+i, packageNames.get(i));
        }
        editor.putInt("key_update_array", packageNames.size());
        editor.commit();
    }
    public void saveVariesApps(ArrayList<String> packageNames){
        for(int i=0;i<packageNames.size();i++){
            editor.putString("val_varies"+i, packageNames.get(i));
        }
        editor.putInt("key_varies_array", packageNames.size());
        editor.commit();
    }
    public void savePendingApps(ArrayList<String> packageNames){
        for(int i=0;i<packageNames.size();i++){
            editor.putString("val_pending"+i, packageNames.get(i));
        }
        editor.putInt("key_pending_array", packageNames.size());
        editor.commit();
    }
    public void saveDownloadApps(ArrayList<String> packageNames){
        for(int i=0;i<packageNames.size();i++){
            editor.putString("val_download"+i, packageNames.get(i));
        }
        editor.putInt("key_down_app", packageNames.size());
        editor.commit();
    }

    /**
     * Reads key_system entries in index order. A missing index key adds a null element, and a
     * missing count gives an empty list.
     */
    public ArrayList<String> getSystemApps(){
        ArrayList<String> stringList = new ArrayList<>();
        int size=prefs.getInt("key_system",0);
        for(int i=0;i<size;i++){
            stringList.add(prefs.getString("val_system"+i,null));
        }
        return stringList;
    }
    public ArrayList<String> getUpdateApps(){
        ArrayList<String> stringList = new ArrayList<>();
        int size = prefs.getInt("key_update_array", 0);
        for(int i=0;i<size;i++){
            stringList.add(prefs.getString("val_update"+i,null));
        }
        return stringList;
    }
    public ArrayList<String> getVariesApps(){
        ArrayList<String> stringList = new ArrayList<>();
        int size = prefs.getInt("key_varies_array", 0);
        for(int i=0;i<size;i++){
            stringList.add(prefs.getString("val_varies"+i,null));
        }
        return stringList;
    }
    public ArrayList<String> getPendingApps(){
        ArrayList<String> stringList = new ArrayList<>();
        int size = prefs.getInt("key_pending_array", 0);
        for(int i=0;i<size;i++){
            stringList.add(prefs.getString("val_pending"+i,null));
        }
        return stringList;
    }
    /**
     * The download list pairs prefix val_download with count key key_down_app, so these names must
     * stay matched with saveDownloadApps.
     */
    public ArrayList<String> getDownloadApps(){
        ArrayList<String> stringList = new ArrayList<>();
        int size = prefs.getInt("key_down_app", 0);
        for(int i=0;i<size;i++){
            stringList.add(prefs.getString("val_download"+i,null));
        }
        return stringList;
    }

}
