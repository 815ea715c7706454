/*
 * Stand-in for the AppLovin SDK (not served): getInstance(context).initializeSdk() records that
 * the SDK was started for that app, and does nothing else.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** The package of the app that started the SDK; null until initializeSdk is called. */
    public static String initializedFor;
    private final String packageName;

    private AppLovinSdk(String packageName) {
        this.packageName = packageName;
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk(context.getPackageName());
    }

    public void initializeSdk() {
        initializedFor = packageName;
    }
}
