/*
 * Stand-in for Meta's Audience Network SDK start-up (not served): records that it was started
 * and with which app, and does nothing else.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The package of the app that started the SDK; null until initialize is called. */
    public static String initializedFor;

    public static void initialize(Context context) {
        initializedFor = context.getPackageName();
    }
}
