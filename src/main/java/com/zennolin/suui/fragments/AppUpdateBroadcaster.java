/*
 * Sends one broadcast through the given context with the action com.think.supdate.USER_ACTION and
 * a string extra under the key "pending", naming no target package or permission.
 */
package com.zennolin.suui.fragments;

import android.content.Context;
import android.content.Intent;

public class AppUpdateBroadcaster {
    public static void sendPendingUpdateBroadcast(Context context){

        // Send a user-action broadcast carrying the pending-update flag
        System.out.println("here is uninstall  >>22");

        Intent intent = new Intent();
        intent.setAction("com.think.supdate.USER_ACTION");
        intent.putExtra("pending", "App Fo Update");
        context.sendBroadcast(intent);
    }

}
